/*
 * All callers of create() share the single static factory. Each get() builds a fresh reader with
 * no state of its own, so two readers behave identically.
 */
package com.zalvitec.kmk.sharedpref;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; every get() returns a new GetSavedUserAnswerLocal.
 */
public final class GetSavedUserAnswerLocal_Factory implements Factory<GetSavedUserAnswerLocal> {
  private static final GetSavedUserAnswerLocal_Factory INSTANCE = new GetSavedUserAnswerLocal_Factory();

  @Override
  public GetSavedUserAnswerLocal get() {
    return new GetSavedUserAnswerLocal();
  }

  public static Factory<GetSavedUserAnswerLocal> create() {
    return INSTANCE;
  }
}
