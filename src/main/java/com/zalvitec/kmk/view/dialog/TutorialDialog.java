/*
 * Shows a one-button alert with the game tutorial's title and message.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.zalvitec.kmk.R;

public class TutorialDialog {

    public static void open(Context context) {
        Resources res = context.getResources();
        AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);
        ad.setTitle(res.getString(R.string.game_tutorial_title));
        ad.setMessage(res.getString(R.string.game_tutorial_message));
        // The null listener leaves the button to simply close the dialog.
        ad.setPositiveButton(res.getString(R.string.main_understand), null);
        ad.show();
    }
}
