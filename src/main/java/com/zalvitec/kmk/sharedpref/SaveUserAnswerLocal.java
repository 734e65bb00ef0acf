package com.zalvitec.kmk.sharedpref;

import android.content.Context;
import android.preference.PreferenceManager;

import com.zalvitec.kmk.domain.model.answer.UserAnswer;
import com.google.gson.Gson;

import java.util.Map;

import javax.inject.Inject;

/**
 * Keeps an answer on the device under its bunch id, beside the answers kept before.
 */
public class SaveUserAnswerLocal {

    @Inject
    public SaveUserAnswerLocal() {
    }

    public void execute(Context context, UserAnswer answer) {
        // Read, merge, write: the kept answers are loaded so the new one is added beside them.
        Map<String, Map<String, String>> answers = new GetSavedUserAnswerLocal().execute(context);
        // An answer for a bunch id already kept replaces the earlier one.
        answers.putAll(answer.getObject());
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(GetSavedUserAnswerLocal.KEY, new Gson().toJson(answers))
                .apply();
    }
}
