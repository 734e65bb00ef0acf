/*
 * Hands out a new GetChangelog on each get call and shares one factory instance through create.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class GetChangelog_Factory implements Factory<GetChangelog> {
    private static final GetChangelog_Factory INSTANCE = new GetChangelog_Factory();

    @Override
    public GetChangelog get() {
        return new GetChangelog();
    }

    public static Factory<GetChangelog> create() {
        return INSTANCE;
    }
}
