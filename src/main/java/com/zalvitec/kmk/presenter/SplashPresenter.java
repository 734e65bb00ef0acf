/*
 * Drives the splash screen. On init it waits for a network connection and loads server parameters
 * once per process. When the server's user-bunch version changes, it resets the cached bunch data
 * in the default SharedPreferences. It then loads user and master bunches, objects and anime lists
 * into the static ActivityExtraData store before closing the loading dialog, while the remote
 * config and changelog requests run alongside. When enter is pressed it filters the bunches, picks
 * one and downloads its three images, then hands the bunch, the images and the tutorial flag to
 * GameActivity through ActivityExtraData, resetting its own state after each hand-off.
 */
package com.zalvitec.kmk.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.domain.model.suggestion.Suggestion;
import com.zalvitec.kmk.executor.firebase.config.GetRemoveConfig;
import com.zalvitec.kmk.executor.firebase.database.GetChangelog;
import com.zalvitec.kmk.executor.firebase.database.GetServerParameters;
import com.zalvitec.kmk.executor.firebase.database.GetUserAnswerListFirebase;
import com.zalvitec.kmk.executor.firebase.database.GetUserBunchListFirebase;
import com.zalvitec.kmk.executor.firebase.database.SendUserSuggestion;
import com.zalvitec.kmk.executor.firebase.storage.GetAnimeListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetBunchListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetMasterZipStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetObjectListStorage;
import com.zalvitec.kmk.executor.firebase.storage.GetUserBunchListStorage;
import com.zalvitec.kmk.model.ImageObject;
import com.zalvitec.kmk.sharedpref.ClearUserAnswerLocal;
import com.zalvitec.kmk.sharedpref.GetSavedUserAnswerLocal;
import com.zalvitec.kmk.sharedpref.UpdateChangelogLocal;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.BunchManager;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.ServerParameters;
import com.zalvitec.kmk.tool.Toaster;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.zalvitec.kmk.view.custom.ImageLoader;
import com.zalvitec.kmk.view.dialog.ChangelogDialog;
import com.zalvitec.kmk.view.dialog.NoConnectionDialog;

import java.util.Map;

import javax.inject.Inject;

public class SplashPresenter extends Presenter<SplashPresenter.View> {

    private ClearUserAnswerLocal clearUserAnswerLocal;
    private GetSavedUserAnswerLocal getSavedUserAnswerLocal;
    private UpdateChangelogLocal updateChangelogLocal;

    private SendUserSuggestion sendUserSuggestion;

    private GetRemoveConfig getRemoveConfig;

    private GetUserAnswerListFirebase getUserAnswerList;
    private GetBunchListStorage getBunchList;
    private GetObjectListStorage getObjectList;
    private GetAnimeListStorage getAnimeList;
    private GetChangelog getChangelog;
    private GetUserBunchListFirebase getUserBunchListFirebase;
    private GetUserBunchListStorage getUserBunchListStorage;
    private GetMasterZipStorage getMasterZipStorage;

    /**
     * Bunch picked by loadFirstBunch; startGameActivity copies it to ActivityExtraData.bunch and
     * then sets this field back to null.
     */
    private Bunch bunch;

    /**
     * Three slots matching the bunch's obj1, obj2 and obj3 in that order; startGameActivity calls
     * isEmpty on each element, so every slot must hold an ImageObject rather than null.
     */
    private ImageObject[] imageObjects = new ImageObject[3];

    /**
     * True when the user has no saved answers; set at enter time, passed on to the game, then
     * reset to false.
     */
    private Boolean isTutorialVisible = false;

    /**
     * Dagger calls this with every collaborator; the three slots are filled first so the array
     * never holds nulls before the first image load.
     */
    @Inject
    public SplashPresenter(ClearUserAnswerLocal clearUserAnswerLocal,
                           GetSavedUserAnswerLocal getSavedUserAnswerLocal,
                           UpdateChangelogLocal updateChangelogLocal,
                           SendUserSuggestion sendUserSuggestion, GetRemoveConfig getRemoveConfig,
                           GetUserAnswerListFirebase getUserAnswerList,
                           GetUserBunchListStorage getUserBunchListStorage,
                           GetAnimeListStorage getAnimeList, GetObjectListStorage getObjectList,
                           GetBunchListStorage getBunchList, GetChangelog getChangelog,
                           GetUserBunchListFirebase getUserBunchListFirebase,
                           GetMasterZipStorage getMasterZipStorage) {
        imageObjects[0] = new ImageObject(); //у каждого отдельная переменная
        imageObjects[1] = new ImageObject();
        imageObjects[2] = new ImageObject();
        this.clearUserAnswerLocal = clearUserAnswerLocal;
        this.getSavedUserAnswerLocal = getSavedUserAnswerLocal;
        this.updateChangelogLocal = updateChangelogLocal;
        this.getUserBunchListStorage = getUserBunchListStorage;
        this.sendUserSuggestion = sendUserSuggestion;
        this.getRemoveConfig = getRemoveConfig;
        this.getUserAnswerList = getUserAnswerList;
        this.getAnimeList = getAnimeList;
        this.getObjectList = getObjectList;
        this.getBunchList = getBunchList;
        this.getChangelog = getChangelog;
        this.getUserBunchListFirebase = getUserBunchListFirebase;
        this.getMasterZipStorage = getMasterZipStorage;
    }

    /**
     * Entry point: the server-parameter load starts only once a connection is found, so with no
     * network nothing loads until a retry from the dialog succeeds.
     */
    @Override
    public void init() {
        checkConnection(this::initServerParameters);
    }

    /**
     * A missing ConnectivityManager counts the same as no active network. On failure it opens
     * NoConnectionDialog, whose button calls this method again with the same callback, so retries
     * continue until a network is seen; on success the callback runs synchronously. The return
     * value only reports this first attempt, and a later retry's result is not passed back to the
     * caller.
     */
    public boolean checkConnection(ConnectionAvailable connectionAvailable) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) {
            NoConnectionDialog.open(getContext(), (dialog, i) -> checkConnection(connectionAvailable));
            return false;
        }
        connectionAvailable.onAvailable();
        return true;
    }

    private void initServerParameters() {
        // The loading dialog is shown before either branch and is closed only by
        // cancelLoadingDialogRequest in the master-ZIP callback.
        getView().showLoadingDialog();
        // ServerParameters keeps its loaded flag, so a second init (after clearing statistics)
        // skips the network fetch and goes straight to initEnvironment.
        if(!ServerParameters.isLoaded()) {
            new GetServerParameters().setValueSelectListener(() -> {
                // The flag is set before initEnvironment runs, and that method reads
                // getVersionUserBunch.
                ServerParameters.loadFinished();
                initEnvironment();
                getView().cleanView();
            }).execute();
        } else {
            initEnvironment();
            getView().cleanView();
        }
    }

    private void initEnvironment() {
        //Получаем настройки пользователя
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String version = sharedPreferences.getString("version", "0");

        // The stored version defaults to "0". When it differs from the server's, e.g. stored "3"
        // and server "4", the four cached strings are blanked and "4" is stored, so the next
        // launch with the server still at "4" keeps the caches. The same server string is also
        // parsed with Integer.valueOf for the master request, so it must be a decimal integer.
        if(!sharedPreferences.getString("versionUserBunch", "0")
                .equals(ServerParameters.getVersionUserBunch())) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userbunchlist", "");
            editor.putString("bunchZIP", "");
            editor.putString("objectZIP", "");
            editor.putString("animelistZIP", "");
            editor.putString("versionUserBunch", ServerParameters.getVersionUserBunch());
            editor.apply();
        }

        // The user-bunch list is fetched first. The master ZIP is requested only when that fetch
        // finishes, so both sets of bunches are added before the loading dialog closes. An error in
        // either step shows the server error, and the dialog then stays open.
        getUserBunchListFirebase
                .setValueSelectListener(ActivityExtraData::addToMasterBunches)
                .setOnErrorListener(() -> Toaster.ServerError(getContext()))
                .setOnFinishedListener(() -> getMasterZipStorage
                        .setOnErrorListener(() -> Toaster.ServerError(getContext()))
                        .setMasterSelectListener((bunchList, objectList, animeList) -> {
                            // Master bunches are appended after the user bunches added by the
                            // first listener, objects are replaced outright, and the anime filter
                            // is set up only after the anime list has been added.
                            ActivityExtraData.addToMasterBunches(bunchList);
                            ActivityExtraData.objects = objectList;
                            ActivityExtraData.addToMasterAnimeList(animeList);
                            ActivityExtraData.initFilterAnimeList(getContext());

                            // Only a successful master load closes the loading dialog.
                            getView().cancelLoadingDialogRequest();
                        }).execute(getContext(), Integer.valueOf(ServerParameters.getVersionUserBunch()), false))
                .execute(getContext(), false, "userbunch");

        // Runs alongside the bunch loads; the config map goes both to ServerParameters and to the
        // view's ad button.
        getRemoveConfig.setOnLoadListener(configs -> {
            ServerParameters.configAdButton(configs);
            getView().configAdButton(configs);
        }).execute(getContext());

        getChangelog.setValueSelectListener(list -> {
            // An empty list skips updateChangelogLocal entirely because of the short-circuit;
            // otherwise the dialog opens only when that call returns true.
            if(!list.isEmpty() && updateChangelogLocal.execute(getContext(), list)) {
                ChangelogDialog.open(getContext(), list);
            }
        }).execute();
    }

    /**
     * Rebuilds the bunch list from the filter on every click, so filter changes since the last
     * click take effect. Any exception is printed and shown as a server error instead of ending
     * the app.
     */
    public void onEnterButtonClick() {
        try {
            ActivityExtraData.bunches = ActivityExtraData.getFilteredBunchList(getContext());
            // The tutorial shows only for a user with no saved answers.
            isTutorialVisible = getSavedUserAnswerLocal.execute(getContext()).isEmpty();

            loadFirstBunch();
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.ServerError(getContext());
        }
    }

    private void loadFirstBunch() {
        // When nothing is left after filtering, the user is told and the event is reported with
        // the selected type; no game starts.
        if(ActivityExtraData.bunches.isEmpty()) {
            Toaster.BunchError(getContext());
            FirebaseReporter.userCompleteGenderList(getContext(), ActivityExtraData.getFilteredSelectedType());
            return;
        }
        bunch = BunchManager.getNext(ActivityExtraData.bunches);

        JObject object1 = ActivityExtraData.findObject(bunch.getObj1Id());
        JObject object2 = ActivityExtraData.findObject(bunch.getObj2Id());
        JObject object3 = ActivityExtraData.findObject(bunch.getObj3Id());

        // Bitmaps come back in the order of the URLs passed below, so bitmaps[0] pairs with
        // object1 and so on. A null result leads only to an error toast.
        ImageLoader.DownloadImagesTask imageTask = new ImageLoader.DownloadImagesTask(bitmaps -> {
            if(bitmaps != null) {
                // A fresh array is built instead of writing into the current one, because the
                // previous array may already be held by ActivityExtraData.imageObjects from an
                // earlier game start.
                imageObjects = new ImageObject[3];
                imageObjects[0] = new ImageObject(); //у каждого отдельная переменная
                imageObjects[1] = new ImageObject();
                imageObjects[2] = new ImageObject();

                imageObjects[0].setObject(object1);
                imageObjects[1].setObject(object2);
                imageObjects[2].setObject(object3);
                imageObjects[0].setBitmap(bitmaps[0]);
                imageObjects[1].setBitmap(bitmaps[1]);
                imageObjects[2].setBitmap(bitmaps[2]);

                startGameActivity();
            } else {
                Toaster.BunchError(getContext());
            }
        });
        imageTask.execute(object1.getImageUrl(), object2.getImageUrl(), object3.getImageUrl());
    }

    /**
     * Clears saved answers, drops the filtered bunch list and reruns init, which reloads the
     * environment while reusing the server parameters already loaded.
     */
    public void clearUserStateDialogOk() {
        clearUserAnswerLocal.execute(getContext());
        Toaster.StatisticClear(getContext());
        ActivityExtraData.bunches = null;
        init();
    }

    public void sendSuggestion(String title, String text, String objectName, String animeName) {
        sendUserSuggestion.execute(new Suggestion(title, text, objectName, animeName));
    }
    /**
     * Same as the four-argument form, with two extra strings carried into the Suggestion.
     */
    public void sendSuggestion(String title, String text, String objectName, String animeName, String first, String second) {
        sendUserSuggestion.execute(new Suggestion(title, text, objectName, animeName, first, second));
    }

    public void onStop() {
        // startGameActivity sets isBackPressed to true, so leaving the splash for the game is not
        // reported as an exit.
        if(!ActivityExtraData.isBackPressed) {
            FirebaseReporter.userExitFromSplash(getContext());
        }
    }

    private void startGameActivity() {
        // Returns silently if the array is null or any image object is empty; no error is shown
        // here.
        if(imageObjects != null) {
            if (imageObjects[0].isEmpty() || imageObjects[1].isEmpty() || imageObjects[2].isEmpty()) return;
        } else {
            return;
        }

        getView().clearMess(false);

        Intent intent = new Intent(getContext(), GameActivity.class);
        // The game reads its bunch, images, ad counter and tutorial flag from these static fields,
        // so they are all set before startActivity.
        ActivityExtraData.bunch = bunch;

        ActivityExtraData.imageObjects = imageObjects;
        ActivityExtraData.AdImageCounter = 0;
        ActivityExtraData.isBackPressed = true;
        ActivityExtraData.isTutorialVisible = this.isTutorialVisible;

        // Presenter state is cleared and a new array allocated, so the next load cannot alter what
        // was handed to the game.
        bunch = null;
        isTutorialVisible = false;

        imageObjects = new ImageObject[3];
        imageObjects[0] = new ImageObject(); //у каждого отдельная переменная
        imageObjects[1] = new ImageObject();
        imageObjects[2] = new ImageObject();

        // The context must be an Activity for the cast below to succeed.
        getContext().startActivity(intent);
        ((Activity) getContext()).overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
    }

    /**
     * Callbacks the splash screen implements: showLoadingDialog, cleanView and
     * cancelLoadingDialogRequest bracket the loading flow, and clearMess(false) is called just
     * before the game starts.
     */
    public interface View extends Presenter.View{
        void cancelLoadingDialogRequest();

        void showLoadingDialog();

        void configAdButton(Map<String,String> config);

        void cleanView();

        void clearMess(boolean withError);
    }

    /**
     * Run by checkConnection once an active network is found, possibly later from the retry
     * dialog.
     */
    public interface ConnectionAvailable{
        void onAvailable();
    }
}
