/*
 * Drives the game screen in Robolectric, starting from the splash screen's start button. Each test
 * loads the sample through TestApp.startLoaded and opens GameActivity from the intent the splash
 * recorded. It then taps images, actions, next, skip or confirm, and checks titles, toasts,
 * dialogs, coins, locally saved answers and values read back from the database. The helpers wait
 * on the main looper for fixed times: 2000 ms for the images to slide in, and 300 ms and 600 ms
 * around the action panel. This lets each tap's effects finish before anything is asserted. Tests
 * that change server parameters or stored coins do so after the reset in startLoaded or reset, and
 * before the game opens.
 */
package com.zalvitec.kmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.firebase.database.FirebaseDatabase;
import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.zalvitec.kmk.executor.firebase.database.SendUserAnswer;
import com.zalvitec.kmk.sharedpref.GetSavedUserAnswerLocal;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.tool.ServerParameters;
import com.zalvitec.kmk.view.activity.GameActivity;
import com.zalvitec.kmk.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The game screen as the start button opens it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    // The first bunches of the sample: the user bunches by score, then the master zip's.
    private static final String FIRST = "Ua2b5c6";

    /** Taps the start button; returns the game it opens, with its three images shown. */
    static GameActivity startGame(SplashActivity splash) {
        // Under Robolectric the splash only records the intent it starts, so the game has to be
        // built from that intent by hand.
        TestApp.click(splash, R.id.enterButtonCustom);
        // The started intent is taken off the shadow's queue, so a second call returns the next
        // one or null.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the game did not open", intent);
        // Building from the intent hands its extras to the game, and setup runs create, start and
        // resume so the views exist before the wait.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        waitForImages();
        return game;
    }

    /** Lets the slide-in animations of the images finish. */
    static void waitForImages() {
        TestApp.idleFor(2000);
    }

    /**
     * Tapping an image opens the action panel, and the 300 ms lets it appear before the action is
     * tapped. The 600 ms lets the panel close and the choice settle, which the duplicate test
     * checks through the panel's GONE state.
     */
    static void choose(GameActivity game, int imageId, int actionId) {
        game.findViewById(imageId).performClick();
        TestApp.idleFor(300);
        game.findViewById(actionId).performClick();
        TestApp.idleFor(600);
    }

    /**
     * Three different actions, one per image, are what make the confirm button appear, as the
     * duplicate test shows.
     */
    static void rateAll(GameActivity game) {
        choose(game, R.id.imageLeft, R.id.dialogActionKillBtn);
        choose(game, R.id.imageCenter, R.id.dialogActionKissBtn);
        choose(game, R.id.imageRight, R.id.dialogActionMattyBtn);
    }

    /** How many interstitial ads were shown and closed, as the analytics stand-in logs them. */
    static int closedAds() {
        // ShadowLog keeps the entries written during the current test, so this counts every
        // interstitial closed since the test began.
        int closedAds = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("user_close_int_ad")) closedAds++;
        }
        return closedAds;
    }

    /**
     * After an image is tapped this view shows that character's name instead of the bunch title,
     * as the info test checks.
     */
    static String title(GameActivity game) {
        return TestApp.text(game, R.id.slideImageNameTextView);
    }

    @Test
    public void startShowsTheFirstBunchWithTheTutorial() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        GameActivity game = startGame(splash);

        // The tutorial must be the most recent dialog, so no other dialog may open after it on a
        // first start.
        assertEquals(game.getString(R.string.game_tutorial_message), TestApp.message(TestApp.latestAlert()));
        assertEquals("Starlight Academy / Moonlit Garden", title(game));
        // The skip counter shows the coin balance, which is 10 on a fresh start; one skip lowers
        // it to 9.
        assertEquals("10", TestApp.text(game, R.id.skipBunchTextView));
        for (int id : new int[]{R.id.imageLeft, R.id.imageCenter, R.id.imageRight}) {
            assertNotNull(((ImageView) game.findViewById(id)).getDrawable());
        }
    }

    @Test
    public void withEveryBunchAnsweredNoGameStarts() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        // These eight ids are the eight bunches that the splash badge counts after loading. Only
        // the id is set, because the test relies on a saved id alone marking its bunch as
        // answered.
        for (String id : new String[]{FIRST, "Ua8b11c12", "b1", "b2", "b3", "b4", "b5", "b6"}) {
            UserAnswer answer = new UserAnswer();
            answer.setId(id);
            new SaveUserAnswerLocal().execute(splash, answer);
        }

        TestApp.click(splash, R.id.enterButtonCustom);

        // The toast may carry more text after this message, so only a prefix of the message's
        // length is compared.
        assertEquals(splash.getString(R.string.game_progress_complete),
                ShadowToast.getTextOfLatestToast().substring(0, splash.getString(R.string.game_progress_complete).length()));
        // Null means the splash started no activity at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void threeDifferentChoicesShowConfirmAndARepeatWarns() throws Exception {
        GameActivity game = startGame(TestApp.startLoaded());
        View confirm = game.findViewById(R.id.confirmButton);

        choose(game, R.id.imageLeft, R.id.dialogActionKillBtn);
        assertEquals(View.GONE, game.findViewById(R.id.actionPanel).getVisibility());
        choose(game, R.id.imageCenter, R.id.dialogActionKillBtn);
        // Two images sharing one action bring no warning yet, because the check waits for all
        // three choices.
        assertNull(ShadowToast.getTextOfLatestToast());
        choose(game, R.id.imageRight, R.id.dialogActionKissBtn);
        // The third choice completes the set with kill used twice, so the warning shows and
        // confirm stays hidden.
        assertEquals(game.getString(R.string.game_error_actions_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, confirm.getVisibility());

        // Choosing again on an image that already has an action replaces that action, which leaves
        // kill, Matty and kiss all different.
        choose(game, R.id.imageCenter, R.id.dialogActionMattyBtn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void confirmSavesSendsAndShowsTheSharesWithTheServersCounts() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        GameActivity game = startGame(splash);
        // Earlier answers of other users: three kills and one kiss for the first object.
        FirebaseDatabase.getInstance().getReference().child("answers/" + FIRST + "/bad1").setValue("3");
        // The counts are stored as strings, keyed by action and object number: bad for kill,
        // normal for kiss, good for the Matty action.
        FirebaseDatabase.getInstance().getReference().child("answers/" + FIRST + "/normal1").setValue("1");

        rateAll(game);
        TestApp.click(game, R.id.confirmButton);
        // The 1500 ms covers the local save, the send to the database and the statistics screen
        // coming in.
        TestApp.idleFor(1500);

        assertTrue(new GetSavedUserAnswerLocal().execute(game).containsKey(FIRST));
        Map<?, ?> sent = (Map<?, ?>) TestApp.readServer("answers/" + FIRST);
        // Worked case: the seeded 3 plus this user's kill on object 1 gives "4". The kiss on
        // object 2 creates normal2 at 1, and the Matty choice on object 3 creates good3 at 1.
        assertEquals("4", sent.get("bad1"));
        assertEquals("1", sent.get("normal2"));
        assertEquals("1", sent.get("good3"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.statisticLayout).getVisibility());
        // Own kill counted in, then the server's 3 kills and 1 kiss: 4 of 5 kill, 1 of 5 kiss.
        assertEquals("5", TestApp.text(game, R.id.totalScoreTextView));
        // The first entry is a stacked bar for object 1, with one y value each for kill, kiss and
        // Matty as percentages of the total.
        float[] left = ((BarChart) game.findViewById(R.id.leftChart)).getData().getDataSets().get(0)
                .getEntries().get(0).getYVals();
        assertEquals(80f, left[0], 0.01f);
        assertEquals(20f, left[1], 0.01f);
        assertEquals(0f, left[2], 0.01f);

        // Back on the splash screen the answered bunch is left out, and the tutorial is over.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        // No reset runs here, so the locally saved answer and the static tutorial flag carry over
        // into the new splash.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleWhileLoading();
        // 8 bunches minus the one just answered gives 7.
        assertEquals("7", TestApp.text(again, R.id.bunchNumberBadgeCustom));
        GameActivity second = startGame(again);
        // The answered first bunch is left out, so the game now opens on the next bunch in the
        // list.
        assertEquals("Iron Harbor / Sky Pirates", title(second));
        assertFalse(ActivityExtraData.isTutorialVisible);
    }

    @Test
    public void sentAnswersAddUpOnTheServer() throws Exception {
        TestApp.startLoaded();
        // The first answer is stored before the other two, which are sent at the same time.
        for (int i = 0; i < 3; i++) {
            UserAnswer answer = new UserAnswer();
            answer.setId("b1");
            answer.setObj1(1);
            answer.setObj2(i == 0 ? 2 : 3);
            answer.setObj3(i == 0 ? 3 : 2);
            new SendUserAnswer().execute(answer);
            // The looper runs only after the first send, so the last two sends are queued together
            // before either one is stored.
            if (i == 0) TestApp.idle();
        }
        TestApp.idle();

        Map<?, ?> stored = (Map<?, ?>) TestApp.readServer("answers/b1");
        assertEquals("3", stored.get("bad1"));
        assertEquals("1", stored.get("normal2"));
        assertEquals("2", stored.get("good2"));
        assertEquals("1", stored.get("good3"));
        assertEquals("2", stored.get("normal3"));
    }

    @Test
    public void nextPlaysTheListToTheEndWithAdsOnTheServersSchedule() throws Exception {
        GameActivity game = startGame(TestApp.startLoaded());
        // Eight bunches are loaded. The game opens on the first, so seven next taps reach the last
        // one.
        String[] titles = {"Iron Harbor / Sky Pirates", "Starlight Academy", "Moonlit Garden",
                "Starlight Academy / Moonlit Garden", "Iron Harbor", "Sky Pirates", "Iron Harbor / Sky Pirates"};
        for (String expected : titles) {
            TestApp.click(game, R.id.nextBunchButton);
            waitForImages();
            assertEquals(expected, title(game));
        }
        // FirstAdFrequency 2 is passed while coins remain; AdFrequency 4 shows one at the 7th bunch.
        assertEquals(1, closedAds());

        // A next tap on the last bunch shows the completion toast and finishes the game.
        TestApp.click(game, R.id.nextBunchButton);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(game.getString(R.string.game_progress_complete)));
        assertTrue(game.isFinishing());
    }

    @Test
    public void noAdComesBeforeTheFirstAdFrequencyWhenItIsAMultipleOfTheAdFrequency() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        // These values are set after loading and before the game opens, so the loaded server
        // values do not replace them. Three next taps reach the fourth bunch, and no interstitial
        // may have closed by then.
        ServerParameters.init("FirstAdFrequency", "4");
        ServerParameters.init("AdFrequency", "2");
        GameActivity game = startGame(splash);
        for (int i = 0; i < 3; i++) {
            TestApp.click(game, R.id.nextBunchButton);
            waitForImages();
        }

        assertEquals(0, closedAds());
    }

    @Test
    public void skipSpendsACoinAndKeepsTheBunchAsSkipped() throws Exception {
        GameActivity game = startGame(TestApp.startLoaded());

        TestApp.click(game, R.id.skipBunchBtn);
        waitForImages();

        // A skip costs one coin, taking the balance from 10 to 9, and the counter on screen
        // follows the balance.
        assertEquals(9, (int) PremiumCoinManager.getCurrentAmount());
        assertEquals("9", TestApp.text(game, R.id.skipBunchTextView));
        // A skipped bunch is saved locally like an answered one, so it is left out of later games.
        assertTrue(new GetSavedUserAnswerLocal().execute(game).containsKey(FIRST));
        assertEquals("Iron Harbor / Sky Pirates", title(game));
    }

    @Test
    public void skipWithoutCoinsOffersThem() throws Exception {
        TestApp.reset();
        // The preference is written after reset and before the splash starts, so the coin balance
        // is read as 0. commit writes it synchronously.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("PremiumCoinAmount", 0).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleWhileLoading();
        GameActivity game = startGame(splash);

        TestApp.click(game, R.id.skipBunchBtn);

        // With no coins, skip opens the premium suggestion and the game stays on the first bunch.
        assertEquals(game.getString(R.string.premium_suggestion_message), TestApp.message(TestApp.latestAlert()));
        assertEquals("Starlight Academy / Moonlit Garden", title(game));
    }

    @Test
    public void infoOpensTheSourceAndTheTitleIsCopied() throws Exception {
        GameActivity game = startGame(TestApp.startLoaded());

        // Selecting the centre image first is what brings up its info control.
        game.findViewById(R.id.imageCenter).performClick();
        TestApp.idleFor(300);
        // A touch sent through the window reaches whatever lies on top at that point, as a
        // finger's tap would, unlike performClick.
        TestApp.touch(game, R.id.infoCenter);
        AlertDialog dialog = TestApp.latestAlert();
        assertEquals(game.getString(R.string.game_source_message), TestApp.message(dialog));
        // The positive button opens the character's source page as an ACTION_VIEW intent.
        TestApp.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/characters/5", view.getDataString());

        assertEquals("Yuki Mori", title(game));
        // Touching the title copies the selected character's name to the clipboard.
        TestApp.touch(game, R.id.slideImageNameTextView);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Yuki Mori", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
