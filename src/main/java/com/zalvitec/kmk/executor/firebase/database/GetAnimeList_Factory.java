/*
 * Builds GetAnimeList instances for Dagger. Each get creates a new object, passes it through the
 * stored MembersInjector and returns it. create makes a new factory for each injector rather than
 * sharing one.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GetAnimeList_Factory implements Factory<GetAnimeList> {
    private final MembersInjector<GetAnimeList> getAnimeListMembersInjector;

    public GetAnimeList_Factory(MembersInjector<GetAnimeList> getAnimeListMembersInjector) {
        this.getAnimeListMembersInjector = getAnimeListMembersInjector;
    }

    @Override
    public GetAnimeList get() {
        // injectMembers applies the injector to the new instance and returns that same instance.
        return MembersInjectors.injectMembers(getAnimeListMembersInjector, new GetAnimeList());
    }

    public static Factory<GetAnimeList> create(MembersInjector<GetAnimeList> getAnimeListMembersInjector) {
        return new GetAnimeList_Factory(getAnimeListMembersInjector);
    }
}
