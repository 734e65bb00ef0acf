/*
 * Implements MainComponent by building a provider graph once, at construction: storage and
 * executor factories feed the splash and game presenter providers, which in turn feed member
 * injectors for the splash and game activities. Each inject method passes the activity to its
 * injector, which fills its fields from those providers. The application Context comes from
 * MainModule through a caching provider, so context() returns one instance per component. A
 * Builder requires a MainModule before any of this runs.
 */
package com.zalvitec.kmk.di.component;

import android.content.Context;

import com.zalvitec.kmk.di.module.MainModule;
import com.zalvitec.kmk.di.module.MainModule_ProvideApplicationContextFactory;
import com.zalvitec.kmk.executor.firebase.config.GetRemoveConfig_Factory;
import com.zalvitec.kmk.executor.firebase.database.GetChangelog_Factory;
import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase_Factory;
import com.zalvitec.kmk.executor.firebase.database.GetUserBunchListFirebase_Factory;
import com.zalvitec.kmk.executor.firebase.database.SendUserAnswer_Factory;
import com.zalvitec.kmk.executor.firebase.database.SendUserSuggestion_Factory;
import com.zalvitec.kmk.executor.firebase.storage.GetAnimeListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetAnimeListStorage_Factory;
import com.zalvitec.kmk.executor.firebase.storage.GetBunchListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetBunchListStorage_Factory;
import com.zalvitec.kmk.executor.firebase.storage.GetMasterZipStorage_Factory;
import com.zalvitec.kmk.executor.firebase.storage.GetObjectListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetObjectListStorage_Factory;
import com.zalvitec.kmk.executor.firebase.storage.GetUserBunchListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetUserBunchListStorage_Factory;
import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.presenter.GamePresenter_Factory;
import com.zalvitec.kmk.presenter.SplashPresenter;
import com.zalvitec.kmk.presenter.SplashPresenter_Factory;
import com.zalvitec.kmk.sharedpref.ClearUserAnswerLocal_Factory;
import com.zalvitec.kmk.sharedpref.GetSavedUserAnswerLocal_Factory;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal_Factory;
import com.zalvitec.kmk.sharedpref.UpdateChangelogLocal_Factory;
import com.zalvitec.kmk.view.activity.FilterActivity;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.zalvitec.kmk.view.activity.GameActivity_MembersInjector;
import com.zalvitec.kmk.view.activity.SplashActivity;
import com.zalvitec.kmk.view.activity.SplashActivity_MembersInjector;
import com.zalvitec.kmk.view.activity.SuggestionActivity;
import com.zalvitec.kmk.view.activity.SuggestionActivity_MembersInjector;
import com.zalvitec.kmk.view.animation.SuggestionAlertView_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  /**
   * Wrapped in DoubleCheck, so the module method runs at most once and later get calls reuse that
   * first result.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<GetUserBunchListStorage> getUserBunchListStorageProvider;

  private Provider<GetAnimeListStorage> getAnimeListStorageProvider;

  private Provider<GetObjectListStorage> getObjectListStorageProvider;

  private Provider<GetBunchListStorage> getBunchListStorageProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SuggestionActivity> suggestionActivityMembersInjector;

  private Provider<GamePresenter> gamePresenterProvider;

  private MembersInjector<GameActivity> gameActivityMembersInjector;

  /**
   * Private; instances come only from Builder.build, which has already checked that mainModule is
   * set.
   */
  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // A no-op members injector means these objects receive no field injection beyond what their
    // factory passes in.
    this.getUserBunchListStorageProvider =
        GetUserBunchListStorage_Factory.create((MembersInjector) MembersInjectors.noOp());
    this.getAnimeListStorageProvider =
        GetAnimeListStorage_Factory.create((MembersInjector) MembersInjectors.noOp());
    this.getObjectListStorageProvider =
        GetObjectListStorage_Factory.create((MembersInjector) MembersInjectors.noOp());
    this.getBunchListStorageProvider =
        GetBunchListStorage_Factory.create((MembersInjector) MembersInjectors.noOp());
    // Arguments are positional and must follow the parameter order of
    // SplashPresenter_Factory.create.
    this.splashPresenterProvider =
        SplashPresenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(),
            ClearUserAnswerLocal_Factory.create(),
            GetSavedUserAnswerLocal_Factory.create(),
            UpdateChangelogLocal_Factory.create(),
            SendUserSuggestion_Factory.create(),
            GetRemoveConfig_Factory.create(),
            GetUserAnswerListFirebase_Factory.create(),
            getUserBunchListStorageProvider,
            getAnimeListStorageProvider,
            getObjectListStorageProvider,
            getBunchListStorageProvider,
            GetChangelog_Factory.create(),
            GetUserBunchListFirebase_Factory.create(),
            GetMasterZipStorage_Factory.create());
    // The raw Provider cast bridges a generic type mismatch; the class-level SuppressWarnings
    // covers it.
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create((Provider) splashPresenterProvider);
    this.suggestionActivityMembersInjector =
        SuggestionActivity_MembersInjector.create(SuggestionAlertView_Factory.create());
    this.gamePresenterProvider =
        GamePresenter_Factory.create(
            (MembersInjector) MembersInjectors.noOp(),
            SaveUserAnswerLocal_Factory.create(),
            SendUserAnswer_Factory.create(),
            GetUserAnswerListFirebase_Factory.create());
    this.gameActivityMembersInjector =
        GameActivity_MembersInjector.create((Provider) gamePresenterProvider);
    // Created last because nothing above needs the Context; it reads builder.mainModule, which
    // build() has already guaranteed is non-null.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            (Provider)
                MainModule_ProvideApplicationContextFactory.create(
                    builder.mainModule));
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    // FilterActivity has nothing to inject, so a no-op injector leaves it unchanged.
    MembersInjectors.<FilterActivity>noOp().injectMembers(filterActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(SuggestionActivity suggestionActivity) {
    suggestionActivityMembersInjector.injectMembers(suggestionActivity);
  }

  @Override
  public void inject(GameActivity gameActivity) {
    gameActivityMembersInjector.injectMembers(gameActivity);
  }

  @Override
  public Context context() {
    // Delegates to the caching provider, so repeated calls return the same Context.
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {}

    public MainComponent build() {
      // Fails fast with an IllegalStateException naming the module class, rather than building a
      // component whose context provider has no module.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // Preconditions.checkNotNull rejects null with a NullPointerException, so the null check in
      // build() only triggers when this setter was never called.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }
  }
}
