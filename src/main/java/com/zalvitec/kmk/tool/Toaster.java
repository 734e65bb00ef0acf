/*
 * Shows Android toast messages for game, server, filter and suggestion events. Each one is built
 * from a string resource and shown with LENGTH_LONG. Two of them append a random kaomoji from
 * JapaneseEmojis.
 */
package com.zalvitec.kmk.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvitec.kmk.R;

public class Toaster {

    public static void BunchError(Context context) {
        // The emoji is joined directly to the text with no space, unlike SuggestionSent, which
        // inserts one.
        Toast toast = Toast.makeText(context, context.getResources().getString(R.string.game_progress_complete) + JapaneseEmojis.next(), Toast.LENGTH_LONG);
        // getView is deprecated and returns null where the system draws text toasts itself; the
        // message view may also be absent in a custom toast layout, so centering is optional.
        @SuppressWarnings("deprecation")
        View toastView = toast.getView();
        TextView v = toastView == null ? null : toastView.findViewById(android.R.id.message);
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    public static void StatisticClear(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.game_progress_clear), Toast.LENGTH_LONG).show();
    }

    public static void ServerError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.splash_server_error), Toast.LENGTH_LONG).show();
    }

    public static void FilterAccept(Context context, String filterTypeSelected) {
        // Maps the filter key to a resource id: "anime_male" to the boys-only text, "anime" to the
        // girls-only text and "both" to the all-types text. Any other key leaves id at 0.
        int id = 0;
        switch (filterTypeSelected) {
            case "anime_male":
                id = R.string.filter_only_boys_selected;
                break;
            case "anime":
                id = R.string.filter_only_girls_selected;
                break;
            case "both":
                id = R.string.filter_all_type_selected;
                break;
        }

        Toast.makeText(context, context.getResources().getString(id), Toast.LENGTH_LONG).show();

    }

    public static void SuggestionSent(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.splash_settings_add_suggestion_sent) + " " + JapaneseEmojis.next(), Toast.LENGTH_LONG).show();
    }

    public static void SuggestionError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.splash_settings_add_suggestion_error), Toast.LENGTH_LONG).show();
    }

    public static void UserAnswerError(Context context) {
        Toast.makeText(context, context.getResources().getString(R.string.game_error_actions_duplicate), Toast.LENGTH_LONG).show();
    }
}
