package com.zalvitec.kmk.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the last changelog shown, so the same list opens the dialog only once.
 */
public class UpdateChangelogLocal {

    private static final String KEY = "shownChangelog";

    @Inject
    public UpdateChangelogLocal() {
    }

    /**
     * Returns true and keeps the list when it differs from the one kept; false otherwise.
     */
    public boolean execute(Context context, List<String> changelog) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String json = new Gson().toJson(changelog);
        // Compared as JSON text, so the same items in another order count as a new list; with
        // nothing kept, any list counts as new.
        if (json.equals(preferences.getString(KEY, ""))) return false;
        preferences.edit().putString(KEY, json).apply();
        return true;
    }
}
