/*
 * Exercises the filter from two sides. One test uses the filter screen, clicking its buttons and
 * rows and then checking the badge, the game and the saved filter after a restart. The other test
 * drives ActivityExtraData directly and adds a saved answer. Both start from TestApp.startLoaded,
 * and the asserted counts depend on the data set it loads.
 */
package com.zalvitec.kmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.RadioButton;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.sharedpref.SaveUserAnswerLocal;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.view.activity.FilterActivity;
import com.zalvitec.kmk.view.activity.SplashActivity;
import com.zalvitec.kmk.view.adapter.filter.ListViewItemDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The filter screen and what it changes. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Reads the adapter's items rather than the drawn rows, so rows scrolled off screen still
     * count.
     */
    private static List<String> rows(ListView list, boolean checkedOnly) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ListViewItemDTO item = (ListViewItemDTO) list.getAdapter().getItem(i);
            if (!checkedOnly || item.isChecked()) names.add(item.getItemText());
        }
        return names;
    }

    @Test
    public void boysFromOneAnimeNarrowTheBadgeAndTheGameAcrossRestarts() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        TestApp.click(splash, R.id.filterBtn);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        ListView list = filter.findViewById(R.id.filterList);
        assertTrue(((RadioButton) filter.findViewById(R.id.radioBothTypeBtn)).isChecked());
        // Under "both", the default filter chooses every master anime, so all four rows start
        // checked.
        assertEquals(4, rows(list, true).size());

        TestApp.click(filter, R.id.radioMaleTypeBtn);
        assertEquals(Arrays.asList("Iron Harbor", "Sky Pirates"), rows(list, true));
        TestApp.click(filter, R.id.clearFilterBtn);
        assertTrue(rows(list, true).isEmpty());
        TestApp.click(filter, R.id.selectAllFilterButton);
        // After select-all, clicking row 1 unchecks "Sky Pirates", leaving only row 0, "Iron
        // Harbor", checked.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Collections.singletonList("Iron Harbor"), rows(list, true));
        TestApp.click(filter, R.id.filterActivityBackBtn);

        // Leaving with only the boys' type chosen shows this toast and finishes the screen.
        assertEquals(filter.getString(R.string.filter_only_boys_selected), ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isFinishing());
        TestApp.returnToSplash();
        // Of the boys' bunches only "Iron Harbor" has all three characters from Iron Harbor.
        assertEquals("1", TestApp.text(splash, R.id.bunchNumberBadgeCustom));
        assertEquals("Iron Harbor", GameTest.title(GameTest.startGame(splash)));

        // Resetting the static type forces the restarted splash to read the saved boys' filter
        // from preferences in order to show 1 again.
        ActivityExtraData.setFilteredSelectedType("both");
        SplashActivity restarted = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.idleWhileLoading();
        assertEquals("1", TestApp.text(restarted, R.id.bunchNumberBadgeCustom));
    }

    @Test
    public void filteredBunchesFollowTypeChosenAnimeAndSavedAnswers() throws Exception {
        SplashActivity splash = TestApp.startLoaded();
        // With the default filter and no saved answers, eight bunches pass.
        assertEquals(8, ActivityExtraData.getFilteredBunchList(splash).size());

        ActivityExtraData.setFilteredSelectedType("anime");
        // "Starlight Academy" is chosen only under "anime"; the entries under "both" are kept.
        ActivityExtraData.addToFilterAnimeList(Collections.singletonList("Starlight Academy"));
        List<Bunch> girls = ActivityExtraData.getFilteredBunchList(splash);
        assertEquals(1, girls.size());
        assertEquals("b1", girls.get(0).getId());

        UserAnswer answer = new UserAnswer();
        answer.setId("b1");
        // Saving an answer with id b1 removes the only girls' bunch, because getFilteredBunchList
        // skips ids that have a saved answer.
        new SaveUserAnswerLocal().execute(splash, answer);
        assertTrue(ActivityExtraData.getFilteredBunchList(splash).isEmpty());

        // The girls' choice does not touch "both", where every anime stays chosen.
        ActivityExtraData.setFilteredSelectedType("both");
        // Seven of the earlier eight remain, since b1 is now answered and is dropped under "both"
        // as well.
        assertEquals(7, ActivityExtraData.getFilteredBunchList(splash).size());
    }
}
