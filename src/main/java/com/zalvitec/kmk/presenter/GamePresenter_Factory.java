/*
 * Dagger factory for GamePresenter. Each get() takes a fresh value from each of the three
 * providers, builds a new presenter from them, runs the members injector on it and returns it.
 * create only wraps its arguments, so nothing is resolved before get() is called.
 */
package com.zalvitec.kmk.presenter;

import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase;
import com.zalvitec.kmk.executor.firebase.database.SendUserAnswer;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GamePresenter_Factory implements Factory<GamePresenter> {
  /**
   * Applied after construction to fill any injected fields or methods of the presenter.
   */
  private final MembersInjector<GamePresenter> gamePresenterMembersInjector;

  private final Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider;

  private final Provider<SendUserAnswer> sendUserAnswerProvider;

  private final Provider<GetUserAnswerListFirebase> getUserAnswerListProvider;

  public GamePresenter_Factory(
      MembersInjector<GamePresenter> gamePresenterMembersInjector,
      Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider,
      Provider<SendUserAnswer> sendUserAnswerProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider) {
    this.gamePresenterMembersInjector = gamePresenterMembersInjector;
    this.saveUserAnswerLocalProvider = saveUserAnswerLocalProvider;
    this.sendUserAnswerProvider = sendUserAnswerProvider;
    this.getUserAnswerListProvider = getUserAnswerListProvider;
  }

  @Override
  public GamePresenter get() {
    // Constructor injection happens first and member injection second, so injected members run
    // with the three constructor dependencies already set.
    return MembersInjectors.injectMembers(
        gamePresenterMembersInjector,
        new GamePresenter(
            saveUserAnswerLocalProvider.get(),
            sendUserAnswerProvider.get(),
            getUserAnswerListProvider.get()));
  }

  /**
   * Static entry point that wraps the four arguments in a new factory without calling any
   * provider.
   */
  public static Factory<GamePresenter> create(
      MembersInjector<GamePresenter> gamePresenterMembersInjector,
      Provider<SaveUserAnswerLocal> saveUserAnswerLocalProvider,
      Provider<SendUserAnswer> sendUserAnswerProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider) {
    return new GamePresenter_Factory(
        gamePresenterMembersInjector,
        saveUserAnswerLocalProvider,
        sendUserAnswerProvider,
        getUserAnswerListProvider);
  }
}
