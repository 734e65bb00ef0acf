/*
 * Builds SplashPresenter for Dagger from one Provider for each of its thirteen constructor
 * dependencies plus a MembersInjector. Nothing is requested from the providers until get(). get()
 * asks each provider once and passes the results to the SplashPresenter constructor in its
 * declared parameter order. It then runs member injection on the new instance and returns it.
 * create is a static shortcut for the constructor, and each get() call yields a new presenter.
 */
package com.zalvitec.kmk.presenter;

import com.zalvitec.kmk.executor.firebase.config.GetRemoveConfig;
import com.zalvitec.kmk.executor.firebase.database.GetChangelog;
import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase;
import com.zalvitec.kmk.executor.firebase.database.GetUserBunchListFirebase;
import com.zalvitec.kmk.executor.firebase.database.SendUserSuggestion;
import com.zalvitec.kmk.executor.firebase.storage.GetAnimeListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetBunchListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetMasterZipStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetObjectListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetUserBunchListStorage;
import com.zalvitec.kmk.sharedpref.ClearUserAnswerLocal;
import com.zalvitec.kmk.sharedpref.GetSavedUserAnswerLocal;
import com.zalvitec.kmk.sharedpref.UpdateChangelogLocal;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements Factory so the component can request a SplashPresenter without knowing its
 * dependencies; no instance is cached here.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Applied to each new presenter after its constructor has run.
   */
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;

  /**
   * Each provider below supplies exactly one constructor argument; the field order mirrors the
   * constructor's parameter order, not the order in which the presenter assigns its own fields.
   */
  private final Provider<ClearUserAnswerLocal> clearUserAnswerLocalProvider;

  private final Provider<GetSavedUserAnswerLocal> getSavedUserAnswerLocalProvider;

  private final Provider<UpdateChangelogLocal> updateChangelogLocalProvider;

  private final Provider<SendUserSuggestion> sendUserSuggestionProvider;

  private final Provider<GetRemoveConfig> getRemoveConfigProvider;

  private final Provider<GetUserAnswerListFirebase> getUserAnswerListProvider;

  /**
   * Sits seventh, between the answer-list and anime-list providers, matching the presenter
   * constructor rather than the presenter's field layout.
   */
  private final Provider<GetUserBunchListStorage> getUserBunchListStorageProvider;

  private final Provider<GetAnimeListStorage> getAnimeListProvider;

  private final Provider<GetObjectListStorage> getObjectListProvider;

  private final Provider<GetBunchListStorage> getBunchListProvider;

  private final Provider<GetChangelog> getChangelogProvider;

  private final Provider<GetUserBunchListFirebase> getUserBunchListFirebaseProvider;

  private final Provider<GetMasterZipStorage> getMasterZipStorageProvider;

  /**
   * Only stores references; no provider is called here, so dependencies are resolved only when
   * get() runs.
   */
  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<ClearUserAnswerLocal> clearUserAnswerLocalProvider,
      Provider<GetSavedUserAnswerLocal> getSavedUserAnswerLocalProvider,
      Provider<UpdateChangelogLocal> updateChangelogLocalProvider,
      Provider<SendUserSuggestion> sendUserSuggestionProvider,
      Provider<GetRemoveConfig> getRemoveConfigProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider,
      Provider<GetUserBunchListStorage> getUserBunchListStorageProvider,
      Provider<GetAnimeListStorage> getAnimeListProvider,
      Provider<GetObjectListStorage> getObjectListProvider,
      Provider<GetBunchListStorage> getBunchListProvider,
      Provider<GetChangelog> getChangelogProvider,
      Provider<GetUserBunchListFirebase> getUserBunchListFirebaseProvider,
      Provider<GetMasterZipStorage> getMasterZipStorageProvider) {
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    this.clearUserAnswerLocalProvider = clearUserAnswerLocalProvider;
    this.getSavedUserAnswerLocalProvider = getSavedUserAnswerLocalProvider;
    this.updateChangelogLocalProvider = updateChangelogLocalProvider;
    this.sendUserSuggestionProvider = sendUserSuggestionProvider;
    this.getRemoveConfigProvider = getRemoveConfigProvider;
    this.getUserAnswerListProvider = getUserAnswerListProvider;
    this.getUserBunchListStorageProvider = getUserBunchListStorageProvider;
    this.getAnimeListProvider = getAnimeListProvider;
    this.getObjectListProvider = getObjectListProvider;
    this.getBunchListProvider = getBunchListProvider;
    this.getChangelogProvider = getChangelogProvider;
    this.getUserBunchListFirebaseProvider = getUserBunchListFirebaseProvider;
    this.getMasterZipStorageProvider = getMasterZipStorageProvider;
  }

  /**
   * Each call builds a new SplashPresenter with freshly requested dependencies; whether those
   * dependencies are shared between presenters depends on how each provider is bound.
   */
  @Override
  public SplashPresenter get() {
    // injectMembers runs the members injector on the new instance and returns that same instance,
    // so the caller gets a fully injected presenter.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector,
        new SplashPresenter(
            clearUserAnswerLocalProvider.get(),
            getSavedUserAnswerLocalProvider.get(),
            updateChangelogLocalProvider.get(),
            sendUserSuggestionProvider.get(),
            getRemoveConfigProvider.get(),
            getUserAnswerListProvider.get(),
            getUserBunchListStorageProvider.get(),
            getAnimeListProvider.get(),
            getObjectListProvider.get(),
            getBunchListProvider.get(),
            getChangelogProvider.get(),
            getUserBunchListFirebaseProvider.get(),
            getMasterZipStorageProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments in the same
   * order.
   */
  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<ClearUserAnswerLocal> clearUserAnswerLocalProvider,
      Provider<GetSavedUserAnswerLocal> getSavedUserAnswerLocalProvider,
      Provider<UpdateChangelogLocal> updateChangelogLocalProvider,
      Provider<SendUserSuggestion> sendUserSuggestionProvider,
      Provider<GetRemoveConfig> getRemoveConfigProvider,
      Provider<GetUserAnswerListFirebase> getUserAnswerListProvider,
      Provider<GetUserBunchListStorage> getUserBunchListStorageProvider,
      Provider<GetAnimeListStorage> getAnimeListProvider,
      Provider<GetObjectListStorage> getObjectListProvider,
      Provider<GetBunchListStorage> getBunchListProvider,
      Provider<GetChangelog> getChangelogProvider,
      Provider<GetUserBunchListFirebase> getUserBunchListFirebaseProvider,
      Provider<GetMasterZipStorage> getMasterZipStorageProvider) {
    // Arguments are forwarded unchanged and in the same order, so the fields line up with the
    // parameters of the constructor.
    return new SplashPresenter_Factory(
        splashPresenterMembersInjector,
        clearUserAnswerLocalProvider,
        getSavedUserAnswerLocalProvider,
        updateChangelogLocalProvider,
        sendUserSuggestionProvider,
        getRemoveConfigProvider,
        getUserAnswerListProvider,
        getUserBunchListStorageProvider,
        getAnimeListProvider,
        getObjectListProvider,
        getBunchListProvider,
        getChangelogProvider,
        getUserBunchListFirebaseProvider,
        getMasterZipStorageProvider);
  }
}
