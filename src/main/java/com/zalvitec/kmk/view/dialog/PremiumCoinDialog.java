/*
 * Runs the rewarded-video flow through static state. suggestion saves the context and, once the
 * user accepts, loads and shows a rewarded ad behind a progress dialog. reward, cancel and
 * dismissLoading close that flow later from outside, using the saved context and progress dialog.
 * suggestion must therefore come first. reward also needs the user to have accepted, or its OK
 * handler dismisses a null dialog.
 */
package com.zalvitec.kmk.view.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.tool.ad.AdHandler;

public class PremiumCoinDialog {

    /**
     * Created only when the suggestion is accepted. It is never set back to null, so after that,
     * cancel always gets past its null check.
     */
    private static ProgressDialog loadingDialog;
    private static Context lastContext;

    public static void suggestion(Context context) {
        lastContext = context;

        Resources resources = context.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);
        alertDialog.setTitle(resources.getString(R.string.premium_suggestion_title));
        alertDialog.setMessage(resources.getString(R.string.premium_suggestion_message));
        alertDialog.setPositiveButton(resources.getString(R.string.premium_suggestion_view), (dialog, which) -> {

            AdHandler.getRewardedVideoAd().load();
            FirebaseReporter.userStartLoadVideoAd(context);
            // Shows an indeterminate spinner with no title while the ad loads. The lastContext
            // used here is the context passed to this call.
            loadingDialog = ProgressDialog.show(lastContext, "", resources.getString(R.string.main_loading), true);
            AdHandler.getRewardedVideoAd().show();

            dialog.cancel();
        });

        alertDialog.show();
    }

    public static void reward(int amount) {
        Resources resources = lastContext.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(lastContext, R.style.LikeAlertDialogStyle);
        alertDialog.setTitle(resources.getString(R.string.premium_suggestion_reward));
        // With an amount of 5, the message is the start text, " 5 ", then the end text.
        alertDialog.setMessage(resources.getString(R.string.premium_suggestion_amount_start) + " "
                + amount + " " + resources.getString(R.string.premium_suggestion_amount_end));
        alertDialog.setPositiveButton(resources.getString(R.string.main_ok), (dialog, which) -> {
            // The loading spinner stays up until OK is pressed in the reward dialog.
            loadingDialog.dismiss();
            // Updates the coin counter only if lastContext is an Activity that has
            // skipBunchTextView. Otherwise the exception is printed and nothing else happens.
            try {
                ((TextView) ((Activity) lastContext).findViewById(R.id.skipBunchTextView))
                        .setText(String.valueOf(PremiumCoinManager.getCurrentAmount()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialog.show();
    }

    public static void cancel(int cause) {

        // Returns silently if no progress dialog has ever been created. In that case nothing is
        // reported and no error is shown.
        if (loadingDialog == null)
            return;
        else
            loadingDialog.dismiss();

        FirebaseReporter.userGetVideoAdError(lastContext, cause);

        Resources resources = lastContext.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(lastContext, R.style.LikeAlertDialogStyle);
        alertDialog.setTitle(resources.getString(R.string.main_ouch));
        // A cause of 3 adds a new line with "Code:3" after the error text.
        alertDialog.setMessage(resources.getString(R.string.premium_error) + "\nCode:" + cause);
        alertDialog.setPositiveButton(resources.getString(R.string.main_ok), null);
        alertDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
