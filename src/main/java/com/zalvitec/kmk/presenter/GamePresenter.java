/*
 * Runs one game screen in which the user scores the three images of a bunch. It keeps the bunch on
 * screen plus one prefetched bunch with its downloaded bitmaps. init takes the starting list,
 * bunch and images from ActivityExtraData, shows them and then starts loadNextBunch. The download
 * callback and nextBunchButtonClick coordinate through isUserClickNext and isNextBunchLoading, so
 * whichever of the two comes last puts the prefetched bunch on screen. showNextLoadedBunch also
 * uses userBunchCounter to decide whether an interstitial ad comes first, and confirmButtonClick
 * stores the answer locally, sends it and shows the result fetched back.
 */
package com.zalvitec.kmk.presenter;

import android.widget.ImageView;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase;
import com.zalvitec.kmk.executor.firebase.database.SendUserAnswer;
import com.zalvitec.kmk.model.ImageObject;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.BunchManager;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.tool.ServerParameters;
import com.zalvitec.kmk.tool.SystemUtils;
import com.zalvitec.kmk.tool.Toaster;
import com.zalvitec.kmk.tool.UserAnswerValidator;
import com.zalvitec.kmk.tool.ad.AdHandler;
import com.zalvitec.kmk.view.custom.ImageLoader;
import com.zalvitec.kmk.view.dialog.OpenSourceLinkDialog;
import com.zalvitec.kmk.view.dialog.PremiumCoinDialog;
import com.zalvitec.kmk.view.dialog.TutorialDialog;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class GamePresenter extends Presenter<GamePresenter.View> {
    private Bunch bunch;
    private List<Bunch> bunchList;
    private Bunch nextBunch;
    /**
     * Images of the bunch on screen, indexed by Position ordinal: LEFT 0, CENTER 1, RIGHT 2.
     */
    private ImageObject[] imageObjects = new ImageObject[3];
    /**
     * Prefetched images; null means no next bunch is ready, which showNextLoadedBunch checks
     * before swapping.
     */
    private ImageObject[] nextImageObjects = new ImageObject[3];
    /**
     * Scores per position, reset to 0 each time a new bunch is shown.
     */
    private int[] userAnswers = new int[3];
    /**
     * Set when the user asked for the next bunch; if the images were not ready yet, the download
     * callback sees it and shows the bunch itself.
     */
    private boolean isUserClickNext = false;
    /**
     * Set when an ad was due but not loaded, so the next bunch shown tries the ad again before any
     * counter rule.
     */
    private boolean isAdUnseen = false;
    /**
     * Bunches shown so far; the ad check reads it before it is incremented, so the first bunch
     * sees 0.
     */
    private Integer userBunchCounter = 0;
    /**
     * True from the start of a download until its images arrive, including through retries, so
     * nextBunchButtonClick does not start a second download.
     */
    private boolean isNextBunchLoading = false;
    /**
     * Set once loadNextBunch finds the list empty; the next click then ends the activity.
     */
    private boolean isBunchListEmpty = false;

    private SaveUserAnswerLocal saveUserAnswerLocal;
    private SendUserAnswer sendUserAnswer;
    private GetUserAnswerListFirebase getUserAnswerList;

    @Inject
    public GamePresenter(SaveUserAnswerLocal saveUserAnswerLocal, SendUserAnswer sendUserAnswer, GetUserAnswerListFirebase getUserAnswerList) {
        this.saveUserAnswerLocal = saveUserAnswerLocal;
        this.sendUserAnswer = sendUserAnswer;
        this.getUserAnswerList = getUserAnswerList;
    }

    public enum Position {LEFT, CENTER, RIGHT}

    @Override
    public void init() {
        try {
            if (ActivityExtraData.isTutorialVisible) {
                TutorialDialog.open(getContext());
            }
        } catch (Exception ignored) {
        }
        bunchList = ActivityExtraData.bunches;
        nextBunch = ActivityExtraData.bunch;
        nextImageObjects = ActivityExtraData.imageObjects;
        showNextLoadedBunch();
        loadNextBunch();
    }

    /**
     * Swaps the prefetched bunch onto the screen, showing an ad first when one is due. Example
     * with first-ad frequency 3 and ad frequency 5: counter 3 matches the second rule, which shows
     * an ad unless premium skipping is available and coins remain, and then no ad is shown at all.
     * Counters 8, 13 and so on match the third rule, since (8 - 3) % 5 == 0 and 8 > 3.
     */
    public void showNextLoadedBunch() {
        if (nextImageObjects == null) return; // next bunch is not loaded yet

        if (isAdUnseen) {
            showAd();
        } else if (userBunchCounter.equals(ServerParameters.getFirstAdFrequency())) {
            if (!ServerParameters.getFirstAdPremiumAvailability() || PremiumCoinManager.empty())
                showAd();
        } else if ((userBunchCounter - ServerParameters.getFirstAdFrequency()) % ServerParameters.getAdFrequency() == 0 && userBunchCounter > ServerParameters.getFirstAdFrequency()) {
            showAd();
        }

        // Counted after the ad check, so the check above saw how many bunches were shown before
        // this one.
        userBunchCounter++;

        userAnswers[2] = 0;
        userAnswers[1] = 0;
        userAnswers[0] = 0;

        imageObjects = nextImageObjects;
        bunch = nextBunch;

        ActivityExtraData.AdImageCounter++;

        showBunchName();

        getView().showImages(imageObjects);

        // Emptied so that another click before the next download finishes returns at the null
        // check instead of showing the same bunch twice.
        nextBunch = null;
        nextImageObjects = null;

        // Cleared only here, so if the method returned early the flag stays set for the download
        // callback.
        isUserClickNext = false;
    }

    /**
     * Spends one premium coin to pass the bunch; -1 for every object is stored locally but not
     * sent. The guard ignores skips while the user is already waiting for the next bunch, so no
     * second coin is spent on it.
     */
    public void onSkipButtonClick() {
        if (isUserClickNext) return;
        if (PremiumCoinManager.spendCoin()) {
            UserAnswer userAnswer = new UserAnswer();
            userAnswer.setId(bunch.getId());
            userAnswer.setObj1(-1);
            userAnswer.setObj2(-1);
            userAnswer.setObj3(-1);
            saveUserAnswerLocal.execute(getContext(), userAnswer);
            nextBunchButtonClick();
        } else {
            PremiumCoinDialog.suggestion(getContext());
        }
    }

    public void onInfoButtonClick(Position position) {
        OpenSourceLinkDialog.open(getContext(), getSourceUrl(position));
    }

    private String getSourceUrl(Position position) {
        return imageObjects[position.ordinal()].getObject().getSourceUrl();
    }

    /**
     * Also refreshes the result button from the current scores.
     */
    public void closeFullscreenImage() {
        getView().closeFullscreenImage();
        getView().resultButtonVisible(checkUserAnswers());
    }

    public void onImageClick(android.view.View v) {
        getView().onImageClick((ImageView) v);
    }

    /**
     * Picks the next bunch through BunchManager, resolves its three objects and downloads their
     * images in the background. An empty list starts no download and only sets isBunchListEmpty.
     */
    private synchronized void loadNextBunch() {
        if (!bunchList.isEmpty()) {
            isNextBunchLoading = true;
            nextBunch = BunchManager.getNext(bunchList);

            JObject obj1 = ActivityExtraData.findObject(nextBunch.getObj1Id());
            JObject obj2 = ActivityExtraData.findObject(nextBunch.getObj2Id());
            JObject obj3 = ActivityExtraData.findObject(nextBunch.getObj3Id());

            new ImageLoader.DownloadImagesTask(bitmaps -> {
                if (bitmaps != null) {
                    // A fresh array is built on each success because showNextLoadedBunch nulls
                    // nextImageObjects after using it.
                    nextImageObjects = new ImageObject[3];
                    nextImageObjects[0] = new ImageObject();
                    nextImageObjects[1] = new ImageObject();
                    nextImageObjects[2] = new ImageObject();

                    nextImageObjects[0].setObject(obj1);
                    nextImageObjects[1].setObject(obj2);
                    nextImageObjects[2].setObject(obj3);

                    nextImageObjects[0].setBitmap(bitmaps[0]);
                    nextImageObjects[1].setBitmap(bitmaps[1]);
                    nextImageObjects[2].setBitmap(bitmaps[2]);

                    isNextBunchLoading = false;

                    // The user is already waiting, so this callback shows the bunch and chains the
                    // following prefetch.
                    if (isUserClickNext) {
                        showNextLoadedBunch();
                        loadNextBunch();
                    }
                } else {
                    // A failed download retries by picking again from the list; isNextBunchLoading
                    // stays true meanwhile.
                    loadNextBunch();
                }
            }).execute(obj1.getImageUrl(), obj2.getImageUrl(), obj3.getImageUrl());
        } else {
            isBunchListEmpty = true;
        }
    }

    /**
     * Shows the interstitial if one is loaded. Otherwise it requests a load and marks the ad
     * unseen so the next bunch shown retries it. The return value tells which happened.
     */
    private boolean showAd() {
        if (AdHandler.getInterstitialAdHandler().isLoaded()) {
            AdHandler.getInterstitialAdHandler().show();
            isAdUnseen = false;
            return true;
        }
        // the caller goes on showing the bunch itself
        AdHandler.getInterstitialAdHandler().load(getContext());
        isAdUnseen = true;
        return false;
    }

    public void finish() {
        bunch = null;
        nextBunch = null;
        imageObjects = null;
        nextImageObjects = null;
    }

    public void onStop() {
        // Reports how many bunches were shown so far, together with the selected type.
        FirebaseReporter.userBunchCounterSent(getContext(), userBunchCounter, ActivityExtraData.getFilteredSelectedType());
    }

    /**
     * The title is the bunch's full name in the current locale's language; any failure, such as no
     * bunch yet, leaves the title unchanged.
     */
    public void showBunchName() {
        try {
            Locale current = SystemUtils.getCurrentLocale(getContext());
            getView().updateTitle(bunch.getFullName(current.getLanguage()));
        } catch (Exception ignored) {
        }
    }

    public void updateObjectTitle(Position position) {
        getView().updateTitle(imageObjects[position.ordinal()].getName());
    }

    /**
     * Stores the score at the position's index, then refreshes the result button and the image
     * state; exceptions are printed, not thrown.
     */
    public void onSlideClick(Position position, int score) {
        try {
            userAnswers[position.ordinal()] = score;
            getView().resultButtonVisible(checkUserAnswers());
            getView().updateImageState(position, score);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether UserAnswerValidator accepts the three scores; this controls both the result button
     * and confirmButtonClick.
     */
    public boolean checkUserAnswers() {
        return UserAnswerValidator.validate(userAnswers);
    }

    public boolean checkDuplicateUserAnswers() {
        return UserAnswerValidator.duplicate(userAnswers);
    }

    /**
     * Builds the answer from the three scores in position order, saves it locally, sends it and
     * reports it. The bunch's statistics are updated with this answer before the result view
     * opens. The answer list is then fetched so the view can show results when the listener fires.
     */
    public void confirmButtonClick() {
        if (!checkUserAnswers()) return;

        UserAnswer answer = new UserAnswer();
        answer.setId(bunch.getId());
        answer.setObj1(userAnswers[0]);
        answer.setObj2(userAnswers[1]);
        answer.setObj3(userAnswers[2]);
        saveUserAnswerLocal.execute(getContext(), answer);

        sendUserAnswer.execute(answer);
        FirebaseReporter.userAnswerSent(getContext(), bunch, ActivityExtraData.getFilteredSelectedType());
        bunch.updateStatistic(answer);

        getView().openResultView(bunch);

        // The lambda's bunch parameter is the value delivered by the fetch, not the field.
        getUserAnswerList.setValueSelectListener(
                bunch -> getView().showResultOnView(bunch)
        ).execute(bunch);
    }

    /**
     * If a previous prefetch found the list empty, the activity ends with a message. Otherwise the
     * flag is set before the show attempt, so a download still running will show the bunch when it
     * finishes, and a new download starts only if none is running.
     */
    public void nextBunchButtonClick() {
        if (isBunchListEmpty) {
            Toaster.BunchError(getContext());
            FirebaseReporter.userCompleteGenderList(getContext(), ActivityExtraData.getFilteredSelectedType());
            getView().finishActivity();
        } else {
            System.out.println(bunchList.size());
            isUserClickNext = true;
            showNextLoadedBunch();
            if (!isNextBunchLoading)
                loadNextBunch();
        }
    }


    /**
     * Screen operations the presenter drives; showImages receives the three images in Position
     * order.
     */
    public interface View extends Presenter.View {

        void updateTitle(String title);
        void showResultOnView(Bunch bunch);
        void openResultView(Bunch bunch);
        void showImages(ImageObject[] imageObjects);
        void updateImageState(Position position, int score);
        void closeFullscreenImage();
        void resultButtonVisible(boolean isVisible);
        void finishActivity();
        void hideBarChart();
        void clearAllStates();
        void onImageClick(ImageView v);

    }
}
