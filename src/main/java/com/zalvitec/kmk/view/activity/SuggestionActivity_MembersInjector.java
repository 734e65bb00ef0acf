/*
 * Fills the injected SuggestionAlertView field of SuggestionActivity from a Dagger Provider.
 * Because it assigns the field directly, that field must stay visible within the package.
 */
package com.zalvitec.kmk.view.activity;

import com.zalvitec.kmk.view.animation.SuggestionAlertView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionActivity_MembersInjector implements MembersInjector<SuggestionActivity> {
  private final Provider<SuggestionAlertView> suggestionAlertViewProvider;

  public SuggestionActivity_MembersInjector(Provider<SuggestionAlertView> suggestionAlertViewProvider) {
    this.suggestionAlertViewProvider = suggestionAlertViewProvider;
  }

  public static MembersInjector<SuggestionActivity> create(Provider<SuggestionAlertView> suggestionAlertViewProvider) {
    return new SuggestionActivity_MembersInjector(suggestionAlertViewProvider);
  }

  @Override
  public void injectMembers(SuggestionActivity instance) {
    // Rejects null up front with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether that returns a new instance depends on the provider's
    // scope.
    instance.suggestionAlertView = suggestionAlertViewProvider.get();
  }

  /**
   * Static form of the same assignment, for callers that already hold both the instance and the
   * provider.
   */
  public static void injectSuggestionAlertView(SuggestionActivity instance,
      Provider<SuggestionAlertView> suggestionAlertViewProvider) {
    instance.suggestionAlertView = suggestionAlertViewProvider.get();
  }
}
