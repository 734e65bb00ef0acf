/*
 * Dagger factory for NewPresenter. Each get() asks the three providers for fresh dependencies,
 * constructs a new presenter with them, applies the members injector and returns that same
 * instance. The static create method only stores the providers, so dependencies are resolved per
 * get() call.
 */
package com.zalvitec.kmk.presenter;

import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase;
import com.zalvitec.kmk.executor.firebase.database.SendUserAnswer;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewPresenter_Factory implements Factory<NewPresenter> {
  /**
   * Runs after the constructor to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<NewPresenter> newPresenterMembersInjector;

  private final Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider;

  private final Provider<SendUserAnswer> sendUserAnswerProvider;

  private final Provider<GetUserAnswerListFirebase> getUserAnswerListProvider;

  public NewPresenter_Factory(
      MembersInjector<NewPresenter> newPresenterMembersInjector,
      Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider,
      Provider<SendUserAnswer> sendUserAnswerProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider) {
    this.newPresenterMembersInjector = newPresenterMembersInjector;
    this.saveUserAnswerLocalProvider = saveUserAnswerLocalProvider;
    this.sendUserAnswerProvider = sendUserAnswerProvider;
    this.getUserAnswerListProvider = getUserAnswerListProvider;
  }

  @Override
  public NewPresenter get() {
    // Construction comes before member injection, so the three constructor dependencies are set
    // when injected members are filled.
    return MembersInjectors.injectMembers(
        newPresenterMembersInjector,
        new NewPresenter(
            saveUserAnswerLocalProvider.get(),
            sendUserAnswerProvider.get(),
            getUserAnswerListProvider.get()));
  }

  /**
   * Wraps the four arguments in a new factory without calling any provider.
   */
  public static Factory<NewPresenter> create(
      MembersInjector<NewPresenter> newPresenterMembersInjector,
      Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider,
      Provider<SendUserAnswer> sendUserAnswerProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider) {
    return new NewPresenter_Factory(
        newPresenterMembersInjector,
        saveUserAnswerLocalProvider,
        sendUserAnswerProvider,
        getUserAnswerListProvider);
  }
}
