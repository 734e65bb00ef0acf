/*
 * Dagger factory held as a single shared instance; each get call builds a new SuggestionAlertView
 * with no dependencies.
 */
package com.zalvitec.kmk.view.animation;

import dagger.internal.Factory;

public final class SuggestionAlertView_Factory implements Factory<SuggestionAlertView> {
  private static final SuggestionAlertView_Factory INSTANCE =
      new SuggestionAlertView_Factory();

  @Override
  public SuggestionAlertView get() {
    return new SuggestionAlertView();
  }

  public static Factory<SuggestionAlertView> create() {
    return INSTANCE;
  }
}
