/*
 * Runs the same three-image scoring game with a different flow. checkNextBunch rotates the
 * previous, current and prefetched bunches, then either shows an ad or hands off to
 * prepareToNextBunch. That method shows the current bunch, removes it from the list, allocates
 * three empty slots for the next images and starts loadNextBunch. The download callback fills
 * those slots and, if the user already clicked next, calls checkNextBunch itself.
 * nextBunchButtonClick treats a non-empty first slot as a finished download.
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

public class NewPresenter extends Presenter<NewPresenter.View> {
    /**
     * prevBunch and prevObjects hold the bunch shown before the current one until the next
     * rotation clears its images.
     */
    private Bunch bunch, prevBunch, nextBunch;
    private List<Bunch> bunchList;
    /**
     * All three arrays are indexed by Position ordinal: LEFT 0, CENTER 1, RIGHT 2.
     */
    private ImageObject[] prevObjects = new ImageObject[3], objects = new ImageObject[3], nextObjects = new ImageObject[3];
    private int[] userAnswers = new int[3];
    private boolean isUserClickNext = false, isAdUnseen = false;
    /**
     * userBunchCounter counts rotations and is read before it is incremented, so the first bunch
     * sees 0.
     */
    private Integer userBunchCounter = 0, repeatBunchCounter = 0;

    private SaveUserAnswerLocal saveUserAnswerLocal;
    private SendUserAnswer sendUserAnswer;
    private GetUserAnswerListFirebase getUserAnswerList;

    @Inject
    public NewPresenter(SaveUserAnswerLocal saveUserAnswerLocal, SendUserAnswer sendUserAnswer, GetUserAnswerListFirebase getUserAnswerList) {
        this.saveUserAnswerLocal = saveUserAnswerLocal;
        this.sendUserAnswer = sendUserAnswer;
        this.getUserAnswerList = getUserAnswerList;
    }

    public enum Position {LEFT, CENTER, RIGHT}

    @Override
    public void init() {
        bunchList = ActivityExtraData.bunches;
        nextBunch = ActivityExtraData.bunch;
        nextObjects = ActivityExtraData.imageObjects;
        try {
            if (ActivityExtraData.isTutorialVisible) {
                TutorialDialog.open(getContext());
            }
        } catch (Exception ignored) {
        }

        checkNextBunch();
    }

    /**
     * Spends one coin to pass the bunch, storing -1 for every object locally, then moves on as a
     * next click would.
     */
    public void onSkipButtonClick() {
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
        return objects[position.ordinal()].getObject().getSourceUrl();
    }

    public void closeFullscreenImage() {
        getView().closeFullscreenImage();
        getView().resultButtonVisible(checkUserAnswers());
    }

    public void onImageClick(android.view.View v) {
        getView().onImageClick((ImageView) v);
    }

    /**
     * Draws the next bunch through BunchManager and downloads its three images. A null result
     * retries with a new pick, and an empty list starts nothing.
     */
    private void loadNextBunch() {
        if (!bunchList.isEmpty()) {
            repeatBunchCounter = 0;
            nextBunch = BunchManager.getNext(bunchList);

            JObject obj1 = ActivityExtraData.findObject(nextBunch.getObj1Id());
            JObject obj2 = ActivityExtraData.findObject(nextBunch.getObj2Id());
            JObject obj3 = ActivityExtraData.findObject(nextBunch.getObj3Id());

            new ImageLoader.DownloadImagesTask(bitmaps -> {
                if (bitmaps == null) {
                    loadNextBunch();
                } else {
                    // The callback writes into slots that prepareToNextBunch allocated, so those
                    // slots must exist before a download starts.
                    nextObjects[0].setObject(obj1);
                    nextObjects[1].setObject(obj2);
                    nextObjects[2].setObject(obj3);
                    nextObjects[0].setBitmap(bitmaps[0]);
                    nextObjects[1].setBitmap(bitmaps[1]);
                    nextObjects[2].setBitmap(bitmaps[2]);

                    // The user clicked next while this download ran, so the rotation happens now.
                    if (isUserClickNext) {
                        checkNextBunch();
                    }
                }
            }).execute(obj1.getImageUrl(), obj2.getImageUrl(), obj3.getImageUrl());
        }
    }

    private void checkNextBunch() {
        // With no bunches left the screen ends; this also applies on the very first call if the
        // list is empty.
        if (bunchList == null || bunchList.isEmpty()) {
            Toaster.BunchError(getContext());
            FirebaseReporter.userCompleteGenderList(getContext(), ActivityExtraData.getFilteredSelectedType());
            getView().finishActivity();
            return;
        }

        userAnswers[2] = 0;
        userAnswers[1] = 0;
        userAnswers[0] = 0;
        // On the first call the previous slots are null, so clear() throws and the exception is
        // ignored.
        try {
            prevObjects[0].clear();
            prevObjects[1].clear();
            prevObjects[2].clear();
        } catch (Exception ignored) {
        }
        // The old current bunch becomes previous and the prefetched one becomes current. nextBunch
        // still points at the current bunch afterwards, which prepareToNextBunch relies on to
        // remove it from the list.
        prevBunch = bunch;
        prevObjects = objects;
        objects = nextObjects;
        bunch = nextBunch;

        // Example with first-ad frequency 3 and ad frequency 5: at counter 3 an ad is shown unless
        // premium skipping is available and coins remain. In that case the third rule fails
        // because 3 > 3 is false, and the bunch is prepared without an ad. Counters 8, 13 and so
        // on show an ad.
        if (isAdUnseen) {
            showAd();
        } else if (userBunchCounter.equals(ServerParameters.getFirstAdFrequency())
                && (!ServerParameters.getFirstAdPremiumAvailability() || PremiumCoinManager.empty())) {
            showAd();
        } else if ((userBunchCounter - ServerParameters.getFirstAdFrequency()) % ServerParameters.getAdFrequency() == 0 && userBunchCounter > ServerParameters.getFirstAdFrequency()) {
            showAd();
        } else {
            prepareToNextBunch();
        }

        userBunchCounter++;
    }

    /**
     * If no interstitial is loaded yet, the bunch is shown right away, a load is requested and the
     * ad is marked unseen so the next rotation tries it first.
     */
    private boolean showAd() {
        if (AdHandler.getInterstitialAdHandler().isLoaded()) {
            AdHandler.getInterstitialAdHandler().show();
            isAdUnseen = false;
            return true;
        }
        prepareToNextBunch();
        AdHandler.getInterstitialAdHandler().load(getContext());
        isAdUnseen = true;
        return false;
    }

    public void finish() {
        bunch = null;
        nextBunch = null;
        objects = null;
        nextObjects = null;
    }

    /**
     * Shows the current bunch and removes it from the list through nextBunch, which still points
     * at it. It then replaces nextObjects with three empty ImageObjects, the slots loadNextBunch
     * fills and nextBunchButtonClick tests. isUserClickNext is cleared before loadNextBunch so an
     * earlier click does not advance the new download when it arrives.
     */
    public void prepareToNextBunch() {
        ActivityExtraData.AdImageCounter++;
        updateBunchTitle();
        getView().showImages(objects);
        if (!bunchList.isEmpty()) {
            bunchList.remove(nextBunch);
        }
        nextBunch = null;
        nextObjects = null;
        nextObjects = new ImageObject[3];
        nextObjects[0] = new ImageObject();
        nextObjects[1] = new ImageObject();
        nextObjects[2] = new ImageObject();
        isUserClickNext = false;
        loadNextBunch();
    }

    public void onStop() {
        // Reports how many rotations happened so far, together with the selected type.
        FirebaseReporter.userBunchCounterSent(getContext(), userBunchCounter, ActivityExtraData.getFilteredSelectedType());
    }

    /**
     * Any failure, such as no current bunch, leaves the title unchanged.
     */
    public void updateBunchTitle() {
        try {
            Locale current = SystemUtils.getCurrentLocale(getContext());
            getView().updateTitle(bunch.getFullName(current.getLanguage()));
        } catch (Exception ignored) {
        }
    }

    public void updateObjectTitle(Position position) {
        getView().updateTitle(objects[position.ordinal()].getName());
    }

    /**
     * Stores the score at the position's index, then refreshes the result button and image state;
     * exceptions are printed, not thrown.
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

    public boolean checkUserAnswers() {
        return UserAnswerValidator.validate(userAnswers);
    }

    public boolean checkDuplicateUserAnswers() {
        return UserAnswerValidator.duplicate(userAnswers);
    }

    /**
     * Only runs when the validator accepts the scores. It saves, sends and reports the answer and
     * updates the bunch's statistics before the result view opens, then fetches the answer list
     * for the view.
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

        getUserAnswerList.setValueSelectListener(
                bunch -> getView().showResultOnView(bunch)
        ).execute(bunch);
    }

    public void nextBunchButtonClick() {
        // Set before the check, so a download finishing later advances on its own; an empty list
        // goes through checkNextBunch, which ends the screen.
        isUserClickNext = true;
        // While the next bunch's images still download, their callback moves on instead.
        if (bunchList.isEmpty() || !nextObjects[0].isEmpty()) checkNextBunch();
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
