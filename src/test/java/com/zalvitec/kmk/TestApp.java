package com.zalvitec.kmk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.ServerParameters;
import com.zalvitec.kmk.tool.ad.AdHandler;
import com.zalvitec.kmk.view.activity.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Stream;

/**
 * Test helper: runs the app as a user does, from SplashActivity on the sample server content,
 * with no state left in static fields by an earlier test of the same process.
 */
public final class TestApp {

    private TestApp() {
    }

    private static final String SERVER = System.getProperty("kmk.server", "stubs/server");

    public static void reset() throws Exception {
        System.setProperty("kmk.server", SERVER);
        setStatic(FirebaseDatabase.class, "instance", null);
        setStatic(AdHandler.class, "mRewardedVideoAd", null);
        setStatic(AdHandler.class, "mInterstitialAdHandler", null);
        // The next load reads the server's parameters again, over any that a test changed.
        setStatic(ServerParameters.class, "isLoaded", false);
        // A click whose looper never ran leaves ButterKnife's debouncing switched off.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Image downloads (AsyncTask) run at once, their results still come through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityExtraData.getMasterBunches().clear();
        ActivityExtraData.getMasterAnime().clear();
        ActivityExtraData.objects = new ArrayList<>();
        ActivityExtraData.bunches = null;
        ActivityExtraData.isBackPressed = false;
        ActivityExtraData.setFilteredSelectedType("both");
    }

    /** The splash screen of the last startLoaded, to drive its lifecycle. */
    public static ActivityController<SplashActivity> splash;

    /** Starts the splash screen and runs the main looper until loading has finished. */
    public static SplashActivity startLoaded() throws Exception {
        reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idleWhileLoading();
        return splash.get();
    }

    /** The user comes back to the splash screen from another one: it loads again. */
    public static void returnToSplash() {
        splash.pause().stop().restart().start().resume();
        idleWhileLoading();
    }

    public static void idleWhileLoading() {
        for (int step = 0; step < 100 && isLoading(); step++) idleFor(100);
        idle();
    }

    public static boolean isLoading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap; the looper then runs, which also re-enables ButterKnife's debounced clicks. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * A finger's tap at a point of the view (fractions of its width and height), given to its
     * window: whatever lies on top there takes it, as on a screen.
     */
    public static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float windowX = at[0] + view.getWidth() * x;
        float windowY = at[1] + view.getHeight() * y;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, windowX, windowY, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, windowX, windowY, 0));
        idle();
    }

    public static void touch(Activity activity, int id) {
        touch(activity.findViewById(id), 0.5f, 0.5f);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void setOnline(boolean online) {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Points the stand-ins at a copy of the sample server folder, for a test to change. */
    public static File copyServer() throws IOException {
        Path copy = Files.createTempDirectory("server");
        try (Stream<Path> files = Files.walk(Paths.get(SERVER))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(Paths.get(SERVER).relativize(file).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("kmk.server", copy.toString());
        return copy.toFile();
    }

    /** The value at a path of the database stand-in, read as the app reads it. */
    public static Object readServer(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        return value[0];
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
