/*
 * Shows changelog entries as formatted text in a dialog. Each entry has the form
 * "description#changes".
 */
package com.zalvitec.kmk.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;

import com.zalvitec.kmk.R;

import java.util.List;

public class ChangelogDialog {

    public static void open(Context context, List<String> changelogList) {
        Resources resources = context.getResources();

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.LikeAlertDialogStyle);

        alertDialog.setTitle(resources.getString(R.string.splash_settings_changelog_title));

        alertDialog.setMessage(getHtmlChangelog(changelogList));

        alertDialog.setPositiveButton("OK", null);

        alertDialog.show();
    }

    private static Spanned getHtmlChangelog(List<String> changelogList) {
        StringBuilder contentText = new StringBuilder();
        for (String changelog : changelogList) {

            // With "v2#Fixes" this prints a bold "v2", a line break, then "Fixes". With "#Fixes"
            // the description is empty, so only "Fixes" is shown. An entry without a second part,
            // such as "v2" or "v2#", has no index 1 and throws below.
            String description = changelog.split("#")[0];
            if (!description.isEmpty()) {
                contentText.append("<b>");
                contentText.append(changelog.split("#")[0]); // Description
                contentText.append("</b>");
                contentText.append("<br>");
            }
            contentText.append(changelog.split("#")[1]); // Changes

            // Puts a blank line between entries but not after the last one.
            if (changelogList.indexOf(changelog) != changelogList.size() - 1) {
                contentText.append("<br><br>");
            }
        }

        return Html.fromHtml(contentText.toString());
    }
}
