/*
 * Builds GetBunchListFirebase instances for Dagger. Each get creates a new object and runs the
 * stored MembersInjector on it before returning it, and create wraps a given injector in a new
 * factory.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetBunchListFirebase_Factory implements Factory<GetBunchListFirebase> {
    private final MembersInjector<GetBunchListFirebase> getBunchListFirebaseMembersInjector;

    public GetBunchListFirebase_Factory(MembersInjector<GetBunchListFirebase> getBunchListFirebaseMembersInjector) {
        this.getBunchListFirebaseMembersInjector = getBunchListFirebaseMembersInjector;
    }

    @Override
    public GetBunchListFirebase get() {
        // The same new instance that the injector fills is the one returned.
        return MembersInjectors.injectMembers(getBunchListFirebaseMembersInjector, new GetBunchListFirebase());
    }

    public static Factory<GetBunchListFirebase> create(MembersInjector<GetBunchListFirebase> getBunchListFirebaseMembersInjector) {
        return new GetBunchListFirebase_Factory(getBunchListFirebaseMembersInjector);
    }
}
