/*
 * Dagger factory that builds a new GetUserBunchListFirebase on every get call; create always
 * returns the single shared factory instance.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class GetUserBunchListFirebase_Factory implements Factory<GetUserBunchListFirebase> {
  private static final GetUserBunchListFirebase_Factory INSTANCE = new GetUserBunchListFirebase_Factory();

  @Override
  public GetUserBunchListFirebase get() {
    return new GetUserBunchListFirebase();
  }

  public static Factory<GetUserBunchListFirebase> create() {
    return INSTANCE;
  }
}
