/*
 * Hands out a new GetUserAnswerListFirebase on each get call, and create returns the same shared
 * factory instance every time.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class GetUserAnswerListFirebase_Factory implements Factory<GetUserAnswerListFirebase> {
    private static final GetUserAnswerListFirebase_Factory INSTANCE = new GetUserAnswerListFirebase_Factory();

    @Override
    public GetUserAnswerListFirebase get() {
        return new GetUserAnswerListFirebase();
    }

    public static Factory<GetUserAnswerListFirebase> create() {
        return INSTANCE;
    }
}
