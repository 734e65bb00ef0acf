/*
 * Boots the app under Robolectric with native graphics and starts whichever activity the manifest
 * marks as launcher. It then advances the main looper until no progress dialog is showing or the
 * step limit is reached. Next it walks the view tree of the activity and of each dialog still
 * showing, printing visible non-empty texts. Finally it draws the decor view into a bitmap and
 * writes it out as a PNG. The order matters: setup, wait loop, final idle, printing, then the
 * screenshot, so each step sees the screen the previous one settled.
 */
package com.zalvitec.kmk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The host's part of starting the app (README: the start command), not a test: Robolectric makes
 * JApplication from the manifest and launches the launcher activity against the stand-ins in
 * stubs/. The main looper runs until loading has finished; then the texts on screen are printed
 * and a screenshot is saved as target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher entry, and
        // the next line would then throw a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so the decor view
        // is attached and laid out before the wait loop.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        // Loading has finished when no loading dialog shows; 30 s is the app's own limit.
        for (int step = 0; step < 300 && isLoading(); step++) {
            // Each step moves the clock 100 ms ahead and runs the tasks that fall due; after 300
            // steps (30 s of simulated time) the loop stops even if the dialog is still up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last idle runs anything the final step posted but left unexecuted, so the screen is
        // settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("On screen (" + activity.getClass().getSimpleName() + "):");
        printTexts(activity.getWindow().getDecorView());
        // The shown-dialogs list can still hold dialogs that have since closed, so each one is
        // checked before printing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }

        View root = activity.getWindow().getDecorView();
        // The size comes from the last layout pass; createBitmap throws on a width or height of
        // zero, so a decor view that was never laid out fails here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File file = new File("target/start-screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Only a ProgressDialog counts as loading; any other dialog left open, such as a message box,
     * ends the wait.
     */
    private static boolean isLoading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /**
     * Depth-first in child order; because the visibility return comes before the recursion, an
     * invisible or gone view hides its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false when the view is clipped entirely away or has no area, so
        // off-screen texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
