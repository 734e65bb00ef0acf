/*
 * Creates a new GetServerParameters on each get call, while create always returns the one shared
 * factory.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class GetServerParameters_Factory implements Factory<GetServerParameters> {
    private static final GetServerParameters_Factory INSTANCE = new GetServerParameters_Factory();

    @Override
    public GetServerParameters get() {
        return new GetServerParameters();
    }

    public static Factory<GetServerParameters> create() {
        return INSTANCE;
    }
}
