/*
 * Shows a dialog that lists anime names in two sections by type. Type "anime_male" goes under
 * "Boys:", type "anime" goes under "Girls:", and any other type is left out. Any exception while
 * building or showing the dialog is caught and reported with Toaster.ServerError instead.
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;

import com.zalvitec.kmk.R;
import com.zalvitec.kmk.domain.model.Anime;
import com.zalvitec.kmk.tool.Toaster;

import java.util.List;

public class AnimeListDialog {

    public static void open(Context context, List<Anime> animeList) {
        try {
            Resources resources = context.getResources();

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);

            alertDialog.setTitle(resources.getString(R.string.splash_settings_anime_list_title));

            alertDialog.setMessage(getHtmlAnimeList(animeList));

            alertDialog.setPositiveButton("OK", null);

            alertDialog.show();
        } catch (Exception e) {
            Toaster.ServerError(context);
        }
    }

    /**
     * Walks the list twice, once for each section, so names keep their list order. The text is
     * built as HTML, with a line break after each name, and turned into styled text.
     */
    private static Spanned getHtmlAnimeList(List<Anime> animeList) throws Exception {
        StringBuilder contentText = new StringBuilder();
        contentText.append("<b>");
        contentText.append("Boys:");
        contentText.append("</b>");
        contentText.append("<br>");
        for (Anime anime : animeList) {
            // A null type throws here; open catches it and shows the server-error toast.
            if (anime.getType().equals("anime_male")) {
                contentText.append(anime.getName());
                contentText.append("<br>");
            }
        }

        contentText.append("<br>");
        contentText.append("<b>");
        contentText.append("Girls:");
        contentText.append("</b>");
        contentText.append("<br>");
        for (Anime anime : animeList) {
            if (anime.getType().equals("anime")) {
                contentText.append(anime.getName());
                contentText.append("<br>");
            }
        }

        return Html.fromHtml(contentText.toString());
    }
}
