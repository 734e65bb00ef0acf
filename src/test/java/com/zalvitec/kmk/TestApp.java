package com.zalvitec.kmk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalvitec.kmk.tool.ActivityExtraData;
import com.zalvitec.kmk.tool.ad.AdHandler;
import com.zalvitec.kmk.view.activity.SplashActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Test helper: runs the app as a user does, from SplashActivity on the sample server content,
 * with no state left in static fields by an earlier test of the same process.
 */
public final class TestApp {

    private TestApp() {
    }

    public static void reset() throws Exception {
        setStatic(FirebaseDatabase.class, "instance", null);
        setStatic(AdHandler.class, "mRewardedVideoAd", null);
        setStatic(AdHandler.class, "mInterstitialAdHandler", null);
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

    /** Starts the splash screen and runs the main looper until loading has finished. */
    public static SplashActivity startLoaded() throws Exception {
        reset();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleWhileLoading();
        return activity;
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
