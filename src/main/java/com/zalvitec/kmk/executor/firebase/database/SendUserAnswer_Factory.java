/*
 * Dagger factory for SendUserAnswer: one shared factory instance, and each get call returns a
 * freshly constructed sender.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class SendUserAnswer_Factory implements Factory<SendUserAnswer> {
  private static final SendUserAnswer_Factory INSTANCE = new SendUserAnswer_Factory();

  @Override
  public SendUserAnswer get() {
    return new SendUserAnswer();
  }

  public static Factory<SendUserAnswer> create() {
    return INSTANCE;
  }
}
