/*
 * Shows a dialog that cannot be dismissed and offers two choices: exit the app or keep waiting.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.support.v7.app.AlertDialog;

import com.zalvitec.kmk.R;

public class LoadingErrorDialog{

    public static void open(Context context) {
        Resources resources = context.getResources();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);

        alertDialog.setTitle(resources.getString(R.string.main_loading_error_title));
        alertDialog.setMessage(resources.getString(R.string.main_loading_error_message));
        alertDialog.setPositiveButton(resources.getString(R.string.main_exit), (dialog, which) -> {
            // Exit kills the app's own process and then calls System.exit(1).
            Process.killProcess(Process.myPid());
            System.exit(1);
        });
        alertDialog.setNeutralButton(resources.getString(R.string.main_wait), (dialog, which) ->
                dialog.dismiss());
        // Back and outside taps do nothing, so the user has to choose one of the buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
