package com.zalvitec.kmk.sharedpref;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the answers kept on the device: bunch id to the answer map (UserAnswer.getObject form).
 */
public class GetSavedUserAnswerLocal {

    /**
     * Shared with SaveUserAnswerLocal and ClearUserAnswerLocal, so all three touch one entry.
     */
    static final String KEY = "userAnswers";

    @Inject
    public GetSavedUserAnswerLocal() {
    }

    /**
     * Returns an empty map when nothing is kept.
     */
    public Map<String, Map<String, String>> execute(Context context) {
        // Malformed JSON here throws JsonSyntaxException.
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "");
        Map<String, Map<String, String>> answers = new Gson().fromJson(json,
                new TypeToken<Map<String, Map<String, String>>>(){}.getType());
        // Gson gives null for empty input; a new HashMap lets callers add entries to the result.
        return answers == null ? new HashMap<>() : answers;
    }
}
