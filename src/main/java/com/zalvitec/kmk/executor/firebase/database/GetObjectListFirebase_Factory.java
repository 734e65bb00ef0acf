/*
 * Builds GetObjectListFirebase instances for Dagger. Each get constructs a new object, passes it
 * through the stored MembersInjector and returns it. create makes a separate factory around each
 * injector it is given.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetObjectListFirebase_Factory implements Factory<GetObjectListFirebase> {
    private final MembersInjector<GetObjectListFirebase> getObjectListFirebaseMembersInjector;

    public GetObjectListFirebase_Factory(MembersInjector<GetObjectListFirebase> getObjectListFirebaseMembersInjector) {
        this.getObjectListFirebaseMembersInjector = getObjectListFirebaseMembersInjector;
    }

    @Override
    public GetObjectListFirebase get() {
        // The injector works on the fresh instance, and that same instance is returned.
        return MembersInjectors.injectMembers(getObjectListFirebaseMembersInjector, new GetObjectListFirebase());
    }

    public static Factory<GetObjectListFirebase> create(MembersInjector<GetObjectListFirebase> getObjectListFirebaseMembersInjector) {
        return new GetObjectListFirebase_Factory(getObjectListFirebaseMembersInjector);
    }
}
