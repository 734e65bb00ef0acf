/*
 * create() returns the one static factory, which has no fields. Every get() call yields a separate
 * writer built by the no-argument constructor.
 */
package com.zalvitec.kmk.sharedpref;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; every get() returns a new SaveUserAnswerLocal.
 */
public final class SaveUserAnswerLocal_Factory implements Factory<SaveUserAnswerLocal> {
  private static final SaveUserAnswerLocal_Factory INSTANCE = new SaveUserAnswerLocal_Factory();

  @Override
  public SaveUserAnswerLocal get() {
    return new SaveUserAnswerLocal();
  }

  public static Factory<SaveUserAnswerLocal> create() {
    return INSTANCE;
  }
}
