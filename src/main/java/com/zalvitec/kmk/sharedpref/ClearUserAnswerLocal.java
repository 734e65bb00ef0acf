/*
 * Removes the saved-answers entry from the default shared preferences. This is the key
 * GetSavedUserAnswerLocal reads, so reads after this return an empty map.
 */
package com.zalvitec.kmk.sharedpref;

import android.content.Context;
import android.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * Forgets every answer kept on the device.
 */
public class ClearUserAnswerLocal {

    @Inject
    public ClearUserAnswerLocal() {
    }

    public void execute(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(GetSavedUserAnswerLocal.KEY)
                .apply();
    }
}
