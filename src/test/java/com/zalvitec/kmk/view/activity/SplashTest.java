/*
 * Covers the splash screen's extras after loading. These are the changelog dialog, the promo
 * button from remote config, the settings sheet, the like sheet's rating prompt, rewarded-video
 * coins and the delayed loading error. Dialogs are counted across the whole test with dialogsWith,
 * so a test can see whether one reopened after returnToSplash or another rating. Sheets are opened
 * by tapping their buttons and then waiting 1000 ms for them to slide in.
 */
package com.zalvitec.kmk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import com.google.firebase.database.FirebaseDatabase;
import com.zalvitec.kmk.R;
import com.zalvitec.kmk.TestApp;
import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kmk.tool.PremiumCoinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The splash screen's dialogs, sheets, promo button and coins. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Every dialog shown during the test is counted, not only the open ones. With an empty string,
     * it counts each alert dialog shown.
     */
    private static int dialogsWith(String message) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && TestApp.message((AlertDialog) dialog).contains(message)) count++;
        }
        return count;
    }

    /**
     * Unlike startLoaded this does not reset, so a test can prepare a server copy first and keep
     * it.
     */
    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleWhileLoading();
        return splash;
    }

    @Test
    public void aNewChangelogOpensOnce() throws Exception {
        TestApp.startLoaded();
        assertEquals(1, dialogsWith("Kill, kiss or marry: the first characters are here"));

        // Going back to the splash loads it again, and the count stays at 1, so a changelog
        // already shown is not reopened.
        TestApp.returnToSplash();
        assertEquals(1, dialogsWith("Kill, kiss or marry: the first characters are here"));
    }

    @Test
    public void anEmptyChangelogNeverOpensAndNoPromoConfigHidesTheButton() throws Exception {
        TestApp.reset();
        File server = TestApp.copyServer();
        // An empty remote config has no promo settings, and clearing the changelog node leaves
        // nothing to announce.
        Files.write(new File(server, "remote_config.json").toPath(), "{}".getBytes());
        FirebaseDatabase.getInstance().getReference().child("changelog").setValue(null);

        SplashActivity splash = start();

        assertEquals("8", TestApp.text(splash, R.id.bunchNumberBadgeCustom));
        // Loading still finishes with all 8 bunches, yet no alert dialog of any kind opens.
        assertEquals(0, dialogsWith(""));
        assertEquals(View.GONE, splash.findViewById(R.id.adAppBtn).getVisibility());
    }

    @Test
    public void thePromoButtonOpensTheStorePageOfTheConfiguredApp() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.adAppBtn).getVisibility());
        assertEquals("Try our quiz app", TestApp.text(splash, R.id.adAppBtn));

        TestApp.click(splash, R.id.adAppBtn);

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.quiz", intent.getDataString());
    }

    @Test
    public void theSettingsSheetListsCopiesLinksAndClearsProgress() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        TestApp.click(splash, R.id.settingsFab);
        TestApp.idleFor(1000);
        // The 1000 ms wait lets the sheet finish expanding.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, splash.settingsSheet.getState());

        TestApp.click(splash, R.id.openAnimeListBtn);
        String list = TestApp.message(TestApp.latestAlert());
        // The list must name the boys' bunches under "Boys:" and then the girls' under "Girls:",
        // across line breaks.
        assertTrue(list, list.matches("(?s)Boys:.*Iron Harbor.*Sky Pirates.*Girls:.*Starlight Academy.*Moonlit Garden.*"));

        // A touch through the window is used, so the tap reaches whatever lies on top of the email
        // view.
        TestApp.touch(splash, R.id.emailView);
        ClipboardManager clipboard = (ClipboardManager) splash.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(splash.getString(R.string.splash_email_copy), ShadowToast.getTextOfLatestToast());

        TestApp.click(splash, R.id.openPrivacyPolicyPageBtn);
        assertEquals("https://privacy.example/policy-app", shadowOf(splash).getNextStartedActivity().getDataString());

        UserAnswer answer = new UserAnswer();
        answer.setId("b1");
        new SaveUserAnswerLocal().execute(splash, answer);
        // Saving one answer locally and reloading drops the badge from 8 to 7, which gives the
        // clear step something to undo.
        TestApp.returnToSplash();
        assertEquals("7", TestApp.text(splash, R.id.bunchNumberBadgeCustom));
        TestApp.click(splash, R.id.clearUserStateBtn);
        // Clearing asks for confirmation first. After the positive button the splash loads again,
        // and the badge is back to 8.
        TestApp.click(TestApp.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.idleWhileLoading();
        assertEquals(splash.getString(R.string.game_progress_clear), ShadowToast.getTextOfLatestToast());
        assertEquals("8", TestApp.text(splash, R.id.bunchNumberBadgeCustom));
    }

    /** Opens the like sheet, taps the star that gives the rating and closes the sheet again. */
    private static void rate(SplashActivity splash, int stars) {
        TestApp.touch(splash, R.id.likeFab);
        TestApp.idleFor(1000);
        RatingBar ratingBar = splash.findViewById(R.id.ratingBar);
        // (stars − 0.5) / numStars aims at the middle of the wanted star. With 5 stars that is 0.9
        // of the width for a rating of 5 and 0.1 for a rating of 1.
        TestApp.touch(ratingBar, (stars - 0.5f) / ratingBar.getNumStars(), 0.5f);
        assertEquals(stars, ratingBar.getRating(), 0f);
        // Touching the like button a second time closes the sheet, so the next rating opens it
        // afresh.
        TestApp.touch(splash, R.id.likeFab);
        TestApp.idleFor(1000);
    }

    @Test
    public void aHighRatingAsksToRateUntilLater() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        String question = splash.getString(R.string.splash_rate_message);

        // A 1-star rating does not ask the user to rate in the store.
        rate(splash, 1);
        assertEquals(0, dialogsWith(question));

        rate(splash, 5);
        assertEquals(1, dialogsWith(question));
        TestApp.click(TestApp.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.zalvitec.kmk", shadowOf(splash).getNextStartedActivity().getDataString());

        // After the positive button a new 5-star rating asks again. After the negative button the
        // question stops, and the count stays at 2.
        rate(splash, 5);
        assertEquals(2, dialogsWith(question));
        TestApp.click(TestApp.latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE));
        rate(splash, 5);
        assertEquals(2, dialogsWith(question));
    }

    @Test
    public void aRewardedVideoAddsItsCoins() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        TestApp.click(splash, R.id.bonusCoinsFab);
        assertEquals(splash.getString(R.string.premium_suggestion_message), TestApp.message(TestApp.latestAlert()));

        // The positive button loads and plays the rewarded video. Its reward lifts the balance
        // from 10 to 15 and opens a dialog with the amount.
        TestApp.click(TestApp.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.idle();

        assertEquals(15, (int) PremiumCoinManager.getCurrentAmount());
        assertEquals("You got 5 coins", TestApp.message(TestApp.latestAlert()));
    }

    @Test
    public void aFailedVideoLoadShowsItsErrorCode() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        TestApp.click(splash, R.id.bonusCoinsFab);
        // The connection goes off after the offer opens and before its button is tapped, so only
        // the video load fails.
        TestApp.setOnline(false);

        TestApp.click(TestApp.latestAlert().getButton(AlertDialog.BUTTON_POSITIVE));
        TestApp.idle();

        // The failure dialog appends the load's error code to the message, and the balance stays
        // at 10.
        assertEquals(splash.getString(R.string.premium_error) + "\nCode:2", TestApp.message(TestApp.latestAlert()));
        assertEquals(10, (int) PremiumCoinManager.getCurrentAmount());
    }

    @Test
    public void loadingThatFailsOpensTheLoadingErrorAfterThirtySeconds() throws Exception {
        TestApp.reset();
        File server = TestApp.copyServer();
        // The delete must succeed, which shows the file existed in the copy.
        assertTrue(new File(server, "storage/database/zip/1/masterFile.zip").delete());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // At 29 s loading still shows, and the failure has already been logged to analytics.
        TestApp.idleFor(29000);
        assertTrue(TestApp.isLoading());
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            reported |= item.msg.startsWith("user_get_loading_error");
        }
        assertTrue(reported);
        // Two more seconds pass the 30 s mark, and the loading error dialog is now the latest one.
        TestApp.idleFor(2000);
        AlertDialog error = TestApp.latestAlert();
        assertEquals(splash.getString(R.string.main_loading_error_message), TestApp.message(error));

        // The neutral button closes the error dialog.
        TestApp.click(error.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(error.isShowing());
    }
}
