/*
 * Holds process-wide static state that the screens read and write directly instead of passing it
 * in intents. Master bunches and master anime are added without duplicates. The filter keeps a
 * selected type plus Anime entries whose type records which filter type they were chosen under.
 * getFilteredBunchList combines these with the loaded objects and the answers saved on the device.
 * initFilterAnimeList must run after the master anime are added, because with nothing saved it
 * seeds the filter from them; saveFilterToMemory writes the filter back.
 */
package com.zalvitec.kmk.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.zalvitec.kmk.domain.model.object.JObject;
import com.zalvitec.kmk.domain.model.userbunch.UserBunch;
import com.zalvitec.kmk.model.ImageObject;
import com.zalvitec.kmk.sharedpref.GetSavedUserAnswerLocal;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static state handed between the screens: the master data loaded on the splash screen, the game's
 * bunches and images, and the filter (type and chosen anime per type).
 */
public class ActivityExtraData {

    public static List<Bunch> bunches;
    public static Bunch bunch;
    public static ImageObject[] imageObjects;
    /**
     * findObject searches this list; every object a bunch refers to must be in it, or that bunch
     * can never pass the filter.
     */
    public static List<JObject> objects = new ArrayList<>();
    public static int AdImageCounter = 0;
    public static boolean isBackPressed = false;
    public static boolean isTutorialVisible = false;

    private static final List<Bunch> masterBunches = new ArrayList<>();
    private static final List<Anime> masterAnime = new ArrayList<>();

    /**
     * Holds "both" or a specific type; "both" switches off the type test in both filterAnimeList
     * and getFilteredBunchList.
     */
    private static String filteredSelectedType = "both";
    /**
     * An entry's type is the filter type it was chosen under, so the same name can appear once per
     * type.
     */
    private static List<Anime> filteredAnimeList = new ArrayList<>();

    public static void addToMasterBunches(List<Bunch> bunchList) {
        for (Bunch item : bunchList) {
            // contains relies on Bunch.equals, and each check scans the whole list, so adding n
            // bunches costs O(n²) comparisons.
            if (!masterBunches.contains(item)) masterBunches.add(item);
        }
    }

    public static void addToMasterAnimeList(List<Anime> animeList) {
        for (Anime anime : animeList) {
            // Anime.equals compares name and type, so the same name under two types is kept twice.
            if (!masterAnime.contains(anime)) masterAnime.add(anime);
        }
    }

    public static List<Bunch> getMasterBunches() {
        // Returns the live list, so any caller that changes it changes the master data.
        return masterBunches;
    }

    public static List<Anime> getMasterAnime() {
        return masterAnime;
    }

    public static List<JObject> getObjects() {
        return objects;
    }

    public static JObject findObject(Long id) {
        for (JObject object : objects) {
            // Linear scan where the first match wins; a null result means the id is not among the
            // loaded objects, which isChosen treats as not chosen.
            if (object.getId().equals(id)) return object;
        }
        return null;
    }

    /**
     * True when a master bunch holds the same three objects, in any order.
     */
    public static boolean bunchExist(UserBunch userBunch) {
        // Sets ignore order, so ids 1,2,3 match 3,1,2. They also drop repeats, so a user bunch
        // with ids 5,5,7 matches a master bunch with 5,7,7, because both collapse to {5,7}.
        Set<Long> ids = new HashSet<>(Arrays.asList(userBunch.getObj1Id(), userBunch.getObj2Id(), userBunch.getObj3Id()));
        for (Bunch item : masterBunches) {
            if (ids.equals(new HashSet<>(Arrays.asList(item.getObj1Id(), item.getObj2Id(), item.getObj3Id()))))
                return true;
        }
        return false;
    }

    public static String getFilteredSelectedType() {
        return filteredSelectedType;
    }

    public static void setFilteredSelectedType(String type) {
        filteredSelectedType = type;
    }

    /**
     * Names of the master anime of the selected type, all of them under "both", each once.
     */
    public static List<String> filterAnimeList() {
        // The LinkedHashSet keeps master order but lists a name once, even when under "both" it is
        // stored with two different types.
        Set<String> names = new LinkedHashSet<>();
        for (Anime anime : masterAnime) {
            if (filteredSelectedType.equals("both") || anime.getType().equals(filteredSelectedType))
                names.add(anime.getName());
        }
        return new ArrayList<>(names);
    }

    /**
     * The names chosen under the selected type replace that type's earlier choice.
     */
    public static void addToFilterAnimeList(List<String> names) {
        // Entries chosen under other types are carried over untouched, so choosing under one type
        // leaves the other types' choices as they were.
        List<Anime> result = new ArrayList<>();
        for (Anime anime : filteredAnimeList) {
            if (!anime.getType().equals(filteredSelectedType)) result.add(anime);
        }
        for (String name : names) {
            result.add(new Anime(name, filteredSelectedType));
        }
        filteredAnimeList = result;
    }

    public static List<Anime> getFilteredAnimeList() {
        return filteredAnimeList;
    }

    /**
     * Both keys go out in one apply(), which updates memory at once and writes to disk in the
     * background.
     */
    public static void saveFilterToMemory(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("filterType", filteredSelectedType)
                .putString("filterAnimeList", new Gson().toJson(filteredAnimeList))
                .apply();
    }

    /**
     * Loads the kept filter; with nothing kept, every master anime is chosen under its own type
     * and under "both".
     */
    public static void initFilterAnimeList(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The type is restored even when no anime list was saved.
        filteredSelectedType = preferences.getString("filterType", "both");
        // Gson parses the empty default string to null, which is what selects the seeded filter
        // below.
        List<Anime> kept = new Gson().fromJson(preferences.getString("filterAnimeList", ""),
                new TypeToken<List<Anime>>(){}.getType());
        if (kept != null) {
            filteredAnimeList = kept;
            return;
        }
        filteredAnimeList = new ArrayList<>();
        // Two entries are made per master anime, one under its own type and one under "both"; for
        // example, master [A/anime, B/anime_male] gives [A/anime, A/both, B/anime_male, B/both].
        for (Anime anime : masterAnime) {
            filteredAnimeList.add(anime);
            filteredAnimeList.add(new Anime(anime.getName(), "both"));
        }
    }

    /**
     * A new list of the master bunches of the selected type (any under "both") whose three
     * objects come from chosen anime and that have no saved answer.
     */
    public static List<Bunch> getFilteredBunchList(Context context) {
        // Only names chosen under the currently selected type count here; choices made under other
        // types are ignored.
        Set<String> chosen = new HashSet<>();
        for (Anime anime : filteredAnimeList) {
            if (anime.getType().equals(filteredSelectedType)) chosen.add(anime.getName());
        }
        // Answers are reread from preferences on every call, so an answer saved a moment ago
        // already excludes its bunch.
        Map<String, Map<String, String>> answers = new GetSavedUserAnswerLocal().execute(context);
        List<Bunch> result = new ArrayList<>();
        for (Bunch item : masterBunches) {
            if (!filteredSelectedType.equals("both") && !filteredSelectedType.equals(item.getType())) continue;
            // Saved answers are keyed by bunch id, so an answered bunch drops out whatever the
            // filter says.
            if (answers.containsKey(item.getId())) continue;
            // All three objects must come from chosen anime; with only "Iron Harbor" chosen, a
            // bunch holding two Iron Harbor objects and one from elsewhere is excluded.
            if (isChosen(item.getObj1Id(), chosen) && isChosen(item.getObj2Id(), chosen) && isChosen(item.getObj3Id(), chosen))
                result.add(item);
        }
        return result;
    }

    private static boolean isChosen(Long objectId, Set<String> chosen) {
        // An id missing from the loaded objects counts as not chosen, which keeps its bunch out.
        JObject object = findObject(objectId);
        return object != null && chosen.contains(object.getOrigin());
    }

    public static int getBunchNumber(Context context) {
        // Builds the whole filtered list only to count it, so each call rereads the saved answers.
        return getFilteredBunchList(context).size();
    }
}
