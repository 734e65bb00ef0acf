/*
 * create() hands out one static factory shared by every caller, since the factory holds no fields.
 * Each instance it builds comes from the no-argument constructor.
 */
package com.zalvitec.kmk.sharedpref;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; every get() returns a new ClearUserAnswerLocal.
 */
public final class ClearUserAnswerLocal_Factory implements Factory<ClearUserAnswerLocal> {
  private static final ClearUserAnswerLocal_Factory INSTANCE = new ClearUserAnswerLocal_Factory();

  @Override
  public ClearUserAnswerLocal get() {
    return new ClearUserAnswerLocal();
  }

  public static Factory<ClearUserAnswerLocal> create() {
    return INSTANCE;
  }
}
