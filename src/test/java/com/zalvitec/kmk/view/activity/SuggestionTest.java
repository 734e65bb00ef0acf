/*
 * Drives the suggestion screen through its spinners and send button, and the suggestion dialog
 * through its fields, then checks the alert text, the toast and the server tree read back through
 * TestApp. Each screen test reaches the activity through open(), fills the three columns with
 * pick() and presses send. The dialog test opens the dialog directly on the loaded splash and its
 * presenter. The tests expect userbunch to hold two entries whenever nothing has been written.
 */
package com.zalvitec.kmk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.TestApp;
import com.zalvitec.kmk.view.dialog.SuggestionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The suggestion screen and the suggestion dialog. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    /**
     * Indexed by column 0 to 2, together with CHARACTERS: entry i of both arrays must belong to
     * the same column, or pick() mixes columns.
     */
    private static final int[] SOURCES = {R.id.sourceFirst, R.id.sourceSecond, R.id.sourceThird};
    private static final int[] CHARACTERS = {R.id.characterFirst, R.id.characterSecond, R.id.characterThird};

    /**
     * Builds the activity from the intent the splash started on the button click, so it gets
     * whatever that intent carries; setup() takes it through create, start and resume, and the
     * idle then runs work posted during setup.
     */
    private static SuggestionActivity open() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        TestApp.click(splash, R.id.addCustomSuggestionBtn);
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        TestApp.idle();
        return activity;
    }

    private static void pick(SuggestionActivity activity, int column, String origin, String character) {
        select(activity.findViewById(SOURCES[column]), origin);
        select(activity.findViewById(CHARACTERS[column]), character);
    }

    /**
     * Selects each matching position in turn, so with duplicate items the last one wins. If no
     * item matches, the selection is unchanged and the assert fails, naming the missing item.
     */
    private static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(item)) spinner.setSelection(i);
        }
        assertEquals(item, spinner.getSelectedItem());
        // Lets work posted by the selection run before the next pick.
        TestApp.idle();
    }

    private static String alert(SuggestionActivity activity) {
        return TestApp.text(activity, R.id.suggestionAlertTV);
    }

    @Test
    public void threeDifferentCharactersMakeANewUserBunchForTheNextLoad() throws Exception {
        SuggestionActivity activity = open();
        pick(activity, 0, "Iron Harbor", "Kenji Kurogane");
        pick(activity, 1, "Sky Pirates", "Ren Aozora");
        pick(activity, 2, "Sky Pirates", "Haru Kumo");
        assertNotNull(((ImageView) activity.findViewById(R.id.suggestionImageCenter)).getDrawable());

        TestApp.click(activity, R.id.suggestionActivitySendBtn);

        assertEquals(activity.getString(R.string.suggestion_success), alert(activity));
        // The third test makes the same three picks and reads the same key, so the key follows
        // from the chosen characters.
        Map<?, ?> bunch = (Map<?, ?>) TestApp.readServer("userbunch/Ua7b10c11");
        assertEquals("Iron Harbor / Sky Pirates / Sky Pirates", bunch.get("name"));
        assertEquals("anime_male", bunch.get("type"));
        assertEquals(0L, bunch.get("score"));
        TestApp.returnToSplash();
        // Returning to the splash shows the new bunch in the custom badge's count.
        assertEquals("9", TestApp.text(TestApp.splash.get(), R.id.bunchNumberBadgeCustom));
    }

    @Test
    public void twoEqualColumnsWarnAndWriteNothing() throws Exception {
        SuggestionActivity activity = open();
        // Switches to the female list before picking; the first test keeps the default type and
        // gets anime_male.
        TestApp.click(activity, R.id.radioFemaleTypeBtn);
        pick(activity, 0, "Moonlit Garden", "Hana Kaze");
        pick(activity, 1, "Moonlit Garden", "Hana Kaze");
        pick(activity, 2, "Starlight Academy", "Rin Asahi");

        TestApp.click(activity, R.id.suggestionActivitySendBtn);

        assertEquals(activity.getString(R.string.suggestion_warning), alert(activity));
        // Columns 0 and 1 are equal, so only the warning shows and userbunch keeps its two
        // entries.
        assertEquals(2, ((Map<?, ?>) TestApp.readServer("userbunch")).size());
    }

    @Test
    public void anExistingBunchIsRefusedAndOnTheServerItsScoreGoesUp() throws Exception {
        SuggestionActivity activity = open();
        // "Iron Harbor / Sky Pirates" of the master list: refused before the server is asked.
        pick(activity, 0, "Iron Harbor", "Kenji Kurogane");
        pick(activity, 1, "Sky Pirates", "Ren Aozora");
        pick(activity, 2, "Sky Pirates", "Jin Hayate");
        TestApp.click(activity, R.id.suggestionActivitySendBtn);
        assertEquals(activity.getString(R.string.suggestion_error), alert(activity));
        assertEquals(2, ((Map<?, ?>) TestApp.readServer("userbunch")).size());

        // Now the same three as the first test, which are not yet on the server, so this send
        // writes the bunch with score 0.
        pick(activity, 2, "Sky Pirates", "Haru Kumo");
        TestApp.click(activity, R.id.suggestionActivitySendBtn);
        TestApp.idleFor(3000);
        // Sending the same three again finds the bunch just written: the alert shows the error and
        // its score goes from 0 to 1.
        TestApp.click(activity, R.id.suggestionActivitySendBtn);
        TestApp.idle();

        assertEquals(activity.getString(R.string.suggestion_error), alert(activity));
        assertEquals(1L, TestApp.readServer("userbunch/Ua7b10c11/score"));
    }

    @Test
    public void theDialogMarksEmptyFieldsAndSendsASuggestion() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        new SuggestionDialog().open(splash, splash.presenter);
        AlertDialog dialog = TestApp.latestAlert();

        TestApp.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.main_empty), ((EditText) dialog.findViewById(R.id.suggestionAnimeThird)).getError());
        // A press with empty fields leaves the dialog open and writes nothing under suggestion.
        assertNull(TestApp.readServer("suggestion"));

        ((CheckBox) dialog.findViewById(R.id.suggestionFromOneAnimeCB)).setChecked(true);
        // With the single-anime box checked, the first anime and the three characters are enough;
        // the second and third anime stay empty.
        int[] fields = {R.id.suggestionAnimeFirst, R.id.suggestionCharacterFirst, R.id.suggestionCharacterSecond, R.id.suggestionCharacterThird};
        String[] texts = {"Harbor Days", "Aoi", "Kai", "Nami"};
        for (int i = 0; i < fields.length; i++) ((TextView) dialog.findViewById(fields[i])).setText(texts[i]);
        TestApp.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertFalse(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(splash.getString(R.string.splash_settings_add_suggestion_sent)));
        Map<?, ?> suggestions = (Map<?, ?>) TestApp.readServer("suggestion");
        // The suggestion node was empty before, so its only child is this send.
        Map<?, ?> sent = (Map<?, ?>) suggestions.values().iterator().next();
        assertEquals("Harbor Days", sent.get("animeFirst"));
        assertEquals("Nami", sent.get("characterThird"));
        assertFalse(sent.containsKey("animeSecond"));
    }
}
