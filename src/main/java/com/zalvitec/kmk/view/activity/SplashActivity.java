/*
 * Startup screen that shows the entry button, a rating sheet, a settings sheet and a bonus-coin
 * button, and hands its loading work to an injected presenter through the SplashPresenter.View
 * callbacks. onCreate binds the views, injects the presenter, takes a snapshot of the button
 * layout's constraints, wires both bottom sheets and attaches itself to the presenter. onResume
 * then calls presenter.init() each time the screen comes back. The presenter calls back into
 * showLoadingDialog, cancelLoadingDialogRequest, cleanView, configAdButton and clearMess. One
 * ConstraintSet, cloned once from standardBtnLayout, is shared: cleanView, onWindowFocusChanged
 * and animation each edit it and reapply it, so a visibility set by one of them persists into the
 * next.
 */
package com.zalvitec.kmk.view.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvitec.kmk.JApplication;
import com.zalvitec.kmk.R;
import com.zalvitec.kmk.executor.firebase.storage.CreateBunchListZip;
import com.zalvitec.kmk.presenter.SplashPresenter;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.tool.ServerParameters;
import com.zalvitec.kmk.tool.Toaster;
import com.zalvitec.kmk.tool.ad.AdHandler;
import com.zalvitec.kmk.view.animation.listener.TransitionListener;
import com.zalvitec.kmk.view.dialog.AnimeListDialog;
import com.zalvitec.kmk.view.dialog.LoadingErrorDialog;
import com.zalvitec.kmk.view.dialog.PremiumCoinDialog;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity
        implements SplashPresenter.View {

    /**
     * Set by the application's main component in onCreate and null before that. Every presenter
     * call below depends on that injection having run first.
     */
    @Inject
    SplashPresenter presenter;

    @BindView(R.id.standardBtnLayout) ConstraintLayout standardBtnLayout;
    @BindView(R.id.adAppBtn) Button adAppBtn;

    @BindView(R.id.likeFab) FloatingActionButton likeFab;
    /**
     * Also used as an identity key: the shared sheet callback compares its own sheet against this
     * field to decide whether closing should trigger the rating prompt.
     */
    BottomSheetBehavior likeSheet;

    @BindView(R.id.settingsFab) FloatingActionButton settingsFab;
    BottomSheetBehavior settingsSheet;

    @BindView(R.id.bonusCoinsFab) FloatingActionButton bonusCoinsFab;

    @BindView(R.id.bunchNumberBadgeCustom) TextView bunchNumberBadgeCustom;
    @BindView(R.id.ratingBar) RatingBar ratingBar;
    /**
     * Becomes true when the user picks "later" in the rating dialog. After that, askUserForRate
     * shows nothing again for the life of this activity instance.
     */
    private boolean isRateMessageHide = false;

    /**
     * Working copy of the button layout's constraints. Visibility is changed here and then
     * applied, so that TransitionManager can animate the difference.
     */
    private ConstraintSet standardBtnLayoutSet = new ConstraintSet();
    /**
     * Gate for the animation loop: while false, animation() returns at once, and clearMess sets it
     * false to end a loop at its next step.
     */
    private boolean isAnimationRunning = false;

    /**
     * Kept in a field because the form listener's onConsentFormLoaded must call show() on this
     * same form after load() finishes.
     */
    private ConsentForm form;

    /**
     * Both are created in showLoadingDialog and dereferenced in cancelLoadingDialogRequest, so the
     * presenter must call showLoadingDialog before cancelLoadingDialogRequest.
     */
    Handler loadingErrorHandler;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must come before the clone below, because standardBtnLayout is still null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        ((JApplication) getApplication()).getMainComponent().inject(this);

        standardBtnLayoutSet.clone(standardBtnLayout);

        likeSheet = BottomSheetBehavior.from(findViewById(R.id.likeSheet));
        settingsSheet = BottomSheetBehavior.from(findViewById(R.id.settingsSheet));

        // Kept invisible until configAdButton shows it with a title or removes it with GONE.
        findViewById(R.id.adAppBtn).setVisibility(View.INVISIBLE);

        // The two calls swap roles: each FAB toggles its own sheet and fades the other FAB while
        // that sheet slides.
        initBottomSheet(likeFab, settingsFab, likeSheet);
        initBottomSheet(settingsFab, likeFab, settingsSheet);

        // The presenter gets its view and context here; it is initialised later, in onResume.
        initPresenter();

        PremiumCoinManager.init(this);
    }

    /**
     * Builds a zip of the master bunch, anime and object lists, tagged with the server's
     * user-bunch version. It writes "OK!" or "ERROR!" on the refresh button and disables it, so it
     * runs once per screen. Integer.valueOf throws NumberFormatException if that version string is
     * not a decimal integer.
     */
    private void onRefreshStorageBunchesClick(View view) {
        boolean result = new CreateBunchListZip().execute(
                this,
                ActivityExtraData.getMasterBunches(),
                ActivityExtraData.getMasterAnime(),
                ActivityExtraData.getObjects(),
                Integer.valueOf(ServerParameters.getVersionUserBunch())
        );
        ((Button)findViewById(R.id.refreshStorageBunchesBtn)).setText(result ? "OK!" : "ERROR!");
        ((Button)findViewById(R.id.refreshStorageBunchesBtn)).setEnabled(false);
    }

    @OnClick(R.id.openAnimeListBtn)
    void OpenAnimeListBtn() {
        AnimeListDialog.open(this, ActivityExtraData.getMasterAnime());
    }

    @OnClick(R.id.emailView)
    void OnEmailViewClick() {
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", ((TextView)findViewById(R.id.emailView)).getText().toString());
            clipboard.setPrimaryClip(clip);

            Toast.makeText(this, getResources().getString(R.string.splash_email_copy), Toast.LENGTH_SHORT).show();
        } catch (NullPointerException ignored) {}
    }

    @OnClick(R.id.clearUserStateBtn)
    void OnClearUserStateClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.SettingsAlertDialogStyle);
        builder.setTitle(getResources().getString(R.string.splash_clear_title));
        builder.setMessage(getResources().getString(R.string.splash_clear_message));

        SplashActivity activity = SplashActivity.this;
        builder.setPositiveButton(getResources().getString(R.string.main_ok),
                (di, i) -> activity.presenter.clearUserStateDialogOk()
        );

        builder.setNegativeButton(getResources().getString(R.string.main_cancel), null);
        builder.show();
    }

    @OnClick(R.id.openPrivacyPolicyPageBtn)
    void OnOpenPrivacyPolicyPageBtn() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy-app"));
        startActivity(intent);
    }

    @OnClick(R.id.addCustomSuggestionBtn)
    void AddSuggestionBtn() {
        startActivity(new Intent(this, SuggestionActivity.class));
    }

    /**
     * Makes mainFab toggle its sheet: EXPANDED goes to HIDDEN, and COLLAPSED or HIDDEN goes to
     * EXPANDED. Any other state, such as dragging or settling, is ignored on a tap. It also
     * installs a callback that fades fabSecond and the bonus button as the sheet slides.
     */
    void initBottomSheet(FloatingActionButton mainFab, FloatingActionButton fabSecond, BottomSheetBehavior sheet) {
        mainFab.setOnClickListener(view -> {
                    switch (sheet.getState()) {
                        case BottomSheetBehavior.STATE_EXPANDED:
                            sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                            break;
                        case BottomSheetBehavior.STATE_COLLAPSED:
                        case BottomSheetBehavior.STATE_HIDDEN:
                            sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                    }
                }
        );

        sheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Both sheets share this callback code, so the equality check limits the rating
                // prompt to the like sheet closing.
                if (sheet.equals(likeSheet)) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN)
                        askUserForRate();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The fade follows the slide: slideOffset 0.25 gives alpha 0.75. The buttons are
                // enabled only when alpha is exactly 1, that is at slideOffset 0.
                float alpha = 1 - slideOffset;
                fabSecond.animate().alpha(alpha).setStartDelay(0).setDuration(0).start();
                bonusCoinsFab.animate().alpha(alpha).setStartDelay(0).setDuration(0).start();

                fabSecond.setEnabled(alpha == 1);
                bonusCoinsFab.setEnabled(alpha == 1);
            }
        });
    }

    /**
     * Prompts only for a rating of at least 4 stars that the user has not deferred; for example,
     * 3.5 stars shows nothing. "Yes" tries the store app through a market: link and falls back to
     * the web store page if no app handles it.
     */
    private void askUserForRate() {
        if (ratingBar.getRating() >= 4f && !isRateMessageHide) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LikeAlertDialogStyle);
            builder.setTitle(getResources().getString(R.string.splash_rate_title));
            builder.setMessage(getResources().getString(R.string.splash_rate_message));

            SplashActivity activity = SplashActivity.this;
            builder.setPositiveButton(getResources().getString(R.string.main_yes),
                    (dialog, id) -> {
                        final String appPackageName = getPackageName();
                        try {
                            activity.startActivity(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(
                                    new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id="
                                                    + appPackageName)));
                        }
                    }
            );

            // Only this "later" choice mutes the prompt; dismissing the dialog any other way
            // leaves it able to appear again.
            builder.setNegativeButton(getResources().getString(R.string.main_later),
                    (dialog, id) -> activity.isRateMessageHide = true);

            builder.show();
        }
    }

    private void initPresenter() {
        presenter.setView(this);
        presenter.setContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog left from an earlier load before init() may open a new one;
        // any exception from cancel is ignored.
        try {
            if (progressDialog != null) progressDialog.cancel();
        } catch (Exception ignored) {}

        presenter.init();
    }

    @Override
    public void cleanView() {
        ((TextView) findViewById(R.id.enterButtonCustom)).setText(R.string.main_start);

        TransitionManager.beginDelayedTransition(standardBtnLayout);
        standardBtnLayoutSet.setVisibility(R.id.enterButtonCustom, View.VISIBLE);
        standardBtnLayoutSet.applyTo(standardBtnLayout);
    }

    @Override
    public void showLoadingDialog() {
        // Starts a 30-second watchdog: unless cancelLoadingDialogRequest clears this handler
        // first, it reports the delay and opens the loading-error dialog. The progress dialog is
        // indeterminate and has an empty title.
        loadingErrorHandler = new Handler();
        //ERROR DELAY TIME
        final SplashActivity activity = this;
        loadingErrorHandler.postDelayed(() -> {
            FirebaseReporter.userGetLoadingDelayError(activity);
            LoadingErrorDialog.open(activity);
        }, 30000);
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.main_preparing), true);
    }

    /**
     * Writes the bunch count from ActivityExtraData into the badge as text.
     */
    public void refreshBunchNumberBadges() {
        bunchNumberBadgeCustom.setText(String.valueOf(ActivityExtraData.getBunchNumber(this)));
    }

    @Override
    public synchronized void cancelLoadingDialogRequest() {
        // всегда проверяем, надо ли запрашивать согласие
        // userLocation содержит идентификатор издателя в Google AdMob
        String userLocation = "pub-0000000000000000";
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {userLocation};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // An unknown location counts as inside the EEA. Inside it, PERSONALIZED and
                // NON_PERSONALIZED set up ads at once with flag true or false, and any other
                // status loads the consent form. Outside it, ads are set up with true.
                boolean inEea = ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown();
                System.out.println("ADTEST: onConsentInfoUpdated");
                //checked EEA
                if (inEea) {
                    System.out.println("ADTEST: inEEA");
                    // если пользователь готов видеть персонифицированную рекламу
                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                        System.out.println("ADTEST: PERSONALIZED");
                        AdHandler.init(SplashActivity.this, true);
                        AdHandler.createRewardedVideoAd(SplashActivity.this);
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        System.out.println("ADTEST: NON_PERSONALIZED");
                        AdHandler.init(SplashActivity.this, false);
                        AdHandler.createRewardedVideoAd(SplashActivity.this);
                    } else {
                        // получим адрес страницы с текстом политики разработчика
                        System.out.println("ADTEST: privacyUrl");
                        // Stays null if the URL literal fails to parse; the form builder then
                        // receives null.
                        URL privacyUrl = null;
                        try {
                            // ваша политика конфиденциальности
                            privacyUrl = new URL("https://privacy.example/policy-app");
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        // Offers both the personalized and non-personalized choices. Ads are set
                        // up only when the closed form reports one of those two; any other result
                        // leaves them uninitialised.
                        form = new ConsentForm.Builder(SplashActivity.this, privacyUrl)
                                // задаем слушателя, который вызывается, когда соответствующая
                                // форма будет закрыта
                                .withListener(new ConsentFormListener() {
                                    @Override
                                    public void onConsentFormLoaded() {
                                        // вызывается, когда форма загружена
                                        // выведем ее как только получим это событие
                                        System.out.println("ADTEST: form.show()");
                                        form.show();
                                    }

                                    @Override
                                    public void onConsentFormOpened() {
                                        // вызывается, когда форма открылась
                                    }

                                    @Override
                                    public void onConsentFormClosed(
                                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                        // вызывается, когда пользователь закрыл форму
                                        // проверим статус и настроим AdMob в зависимости от выбора
                                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                                            AdHandler.init(SplashActivity.this, true);
                                            AdHandler.createRewardedVideoAd(SplashActivity.this);
                                            System.out.println("ADTEST: PERSONALIZED onConsentFormClosed");
                                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                                            AdHandler.init(SplashActivity.this, false);
                                            AdHandler.createRewardedVideoAd(SplashActivity.this);
                                            System.out.println("ADTEST: NON_PERSONALIZED onConsentFormClosed");
                                        }
                                    }

                                    @Override
                                    public void onConsentFormError(String errorDescription) {
                                        // попытка загрузить форму не удалась,
                                        System.out.println(errorDescription);
                                    }
                                })
                                // заканчиваем создание формы
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build();
                        System.out.println("ADTEST: form.load()");
                        form.load();
                    }
                    // не в зоне юрисдикции Европейского Союза
                } else {
                    System.out.println("ADTEST: notEU!");
                    AdHandler.init(SplashActivity.this, true);
                    AdHandler.createRewardedVideoAd(SplashActivity.this);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
        refreshBunchNumberBadges();

        loadingErrorHandler.removeCallbacksAndMessages(null);
        progressDialog.cancel();
    }

    @Override
    public void configAdButton(Map<String, String> adConfig) {
        if (adConfig == null) {
            adAppBtn.setVisibility(View.GONE);
            return;
        }

        adAppBtn.setVisibility(View.VISIBLE);
        adAppBtn.setText(adConfig.get("title"));

        final SplashActivity activity = SplashActivity.this;
        adAppBtn.setOnClickListener(view -> {
            final String appPackageName = adConfig.get("appPackageName");
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {  // Убираем все деление  - на весь экран
        super.onWindowFocusChanged(hasFocus);

        TransitionManager.beginDelayedTransition(standardBtnLayout);
        standardBtnLayoutSet.setVisibility(R.id.enterButtonsView, View.VISIBLE);
        standardBtnLayoutSet.applyTo(standardBtnLayout);

        standardBtnLayout.animate().alpha(1).start();

        likeFab.animate().alpha(1).start();
        settingsFab.animate().alpha(1).start();
        bonusCoinsFab.animate().alpha(1).start();
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                );
    }

    @OnClick(R.id.filterBtn)
    void OnFilterButtonClick() {
        startActivity(new Intent(this, FilterActivity.class));
    }

    @OnClick(R.id.enterButtonCustom)
    void OnEnterCustomButtonClick() {
        final SplashActivity activity = SplashActivity.this;
        presenter.checkConnection(() -> activity.prepareUIToNextActivity());
    }

    @OnClick(R.id.bonusCoinsFab)
    void OnGetBonusCoinsFab() {
        final SplashActivity activity = SplashActivity.this;
        presenter.checkConnection(() -> {
            PremiumCoinDialog.suggestion(activity);
        });
    }

    private void prepareUIToNextActivity() {
        ((TextView) findViewById(R.id.enterButtonCustom)).setText(R.string.main_loading);
        presenter.onEnterButtonClick();
    }

    /**
     * Self-repeating pulse: it sets viewId to the given visibility, hides the other two views, and
     * when the transition ends calls itself with the opposite visibility. Hiding takes 700 ms and
     * showing 400 ms, so starting with INVISIBLE gives 700 ms out, 400 ms in, and so on. Each step
     * first checks isAnimationRunning, so the loop ends at the first step after the flag is
     * cleared.
     */
    private void animation(int viewId, int viewHide1, int viewHide2, int visibility) {
        if (!this.isAnimationRunning) {
            return;
        }

        AutoTransition autoTransition = new AutoTransition();
        autoTransition.addListener(new TransitionListener() {
            @Override
            public void onTransitionEnd(Transition transition) {
                super.onTransitionEnd(transition);
                SplashActivity.this.animation(viewId, viewHide1, viewHide2,
                        visibility == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE
                );
            }
        });

        autoTransition.setDuration(visibility == View.INVISIBLE ? 700 : 400);

        TransitionManager.beginDelayedTransition(this.standardBtnLayout, autoTransition);

        this.standardBtnLayoutSet.setVisibility(viewId, visibility);
        this.standardBtnLayoutSet.setVisibility(viewHide1, View.INVISIBLE);
        this.standardBtnLayoutSet.setVisibility(viewHide2, View.INVISIBLE);

        this.standardBtnLayoutSet.applyTo(this.standardBtnLayout);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void clearMess(boolean withError) {
        if (withError) {
            Toaster.ServerError(this);
            cleanView();
        }
        this.isAnimationRunning = false;
    }
}
