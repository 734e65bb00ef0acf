/*
 * Dagger factory for SendUserSuggestion; create returns one shared factory, and get builds a new
 * SendUserSuggestion each time.
 */
package com.zalvitec.kmk.executor.firebase.database;

import dagger.internal.Factory;

public final class SendUserSuggestion_Factory implements Factory<SendUserSuggestion> {
  private static final SendUserSuggestion_Factory INSTANCE = new SendUserSuggestion_Factory();

  @Override
  public SendUserSuggestion get() {
    return new SendUserSuggestion();
  }

  public static Factory<SendUserSuggestion> create() {
    return INSTANCE;
  }
}
