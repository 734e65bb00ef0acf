/*
 * Hands out a new CreateUserBunch on each get call, while create returns the same shared factory
 * instance every time.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class CreateUserBunch_Factory implements Factory<CreateUserBunch> {
    private static final CreateUserBunch_Factory INSTANCE = new CreateUserBunch_Factory();

    @Override
    public CreateUserBunch get() {
        return new CreateUserBunch();
    }

    public static Factory<CreateUserBunch> create() {
        return INSTANCE;
    }
}
