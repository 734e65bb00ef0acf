/*
 * Asks the user to confirm, then opens sourceLink with an ACTION_VIEW intent. No just closes the
 * dialog.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zalvitec.kmk.R;

public class OpenSourceLinkDialog {

    public static void open(Context context, String sourceLink) {

        Resources resources = context.getResources();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);

        alertDialog.setTitle(resources.getString(R.string.game_source_title));
        alertDialog.setMessage(resources.getString(R.string.game_source_message));

        // The link is parsed only when Yes is pressed. startActivity throws
        // ActivityNotFoundException if no app can handle the URI.
        alertDialog.setPositiveButton(resources.getString(R.string.main_yes), (dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sourceLink))));
        alertDialog.setNegativeButton(resources.getString(R.string.main_no), null);

        alertDialog.show();

    }
}
