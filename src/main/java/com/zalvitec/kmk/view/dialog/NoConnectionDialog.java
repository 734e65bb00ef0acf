/*
 * Warns that there is no connection. It lets the user retry through the caller's refresh listener
 * or open the system settings.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.zalvitec.kmk.R;

public class NoConnectionDialog {

    public static void open(Context context, DialogInterface.OnClickListener refresh) {
        Resources resources = context.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);
        alertDialog.setTitle(resources.getString(R.string.main_attention));
        alertDialog.setMessage(resources.getString(R.string.main_no_connection));

        // Back or an outside tap also runs refresh. On cancel its which argument is 0, while the
        // repeat button passes BUTTON_NEUTRAL.
        alertDialog.setOnCancelListener((dialog) -> refresh.onClick(dialog, 0));
        alertDialog.setNeutralButton(resources.getString(R.string.main_repeat), refresh);
        // Only opens the settings screen; no retry is started from here.
        alertDialog.setPositiveButton(resources.getString(R.string.main_open_network_settings), (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_SETTINGS)));

        alertDialog.show();
    }

}
