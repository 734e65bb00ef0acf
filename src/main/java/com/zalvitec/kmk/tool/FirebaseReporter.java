/*
 * Sends analytics events named after user actions. Each public method packs its arguments into a
 * Bundle under fixed parameter keys and passes it to the log helper. No state is kept between
 * calls, and the analytics instance is fetched from the context for every event.
 */
package com.zalvitec.kmk.tool;

import android.content.Context;
import android.os.Bundle;

import com.zalvitec.kmk.domain.model.bunch.Bunch;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Logs the user's steps as analytics events, one event a call, with its values as parameters.
 */
public class FirebaseReporter {

    public static void userAnswerSent(Context context, Bunch bunch, String type) {
        Bundle bundle = new Bundle();
        // bunch must not be null; its id goes out as a string parameter.
        bundle.putString("bunch_id", bunch.getId());
        bundle.putString("type", type);
        log(context, "user_answer_sent", bundle);
    }

    public static void userBunchCounterSent(Context context, Integer counter, String type) {
        Bundle bundle = new Bundle();
        // putInt unboxes counter, so a null Integer throws a NullPointerException before anything
        // is logged.
        bundle.putInt("counter", counter);
        bundle.putString("type", type);
        log(context, "user_bunch_counter", bundle);
    }

    public static void userCompleteGenderList(Context context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        log(context, "user_complete_gender_list", bundle);
    }

    public static void userGetLoadingError(Context context, String dataType, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("data_type", dataType);
        bundle.putString("error", error);
        log(context, "user_get_loading_error", bundle);
    }

    public static void userGetAdError(Context context, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        // The code is logged unchanged as an integer parameter; it carries no name or message.
        log(context, "user_get_ad_error", bundle);
    }

    public static void userGetVideoAdError(Context context, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        log(context, "user_get_video_ad_error", bundle);
    }

    public static void userGetLoadingDelayError(Context context) {
        // Events with no values still send an empty Bundle rather than null.
        log(context, "user_get_loading_delay_error", new Bundle());
    }

    public static void userExitFromSplash(Context context) {
        log(context, "user_exit_from_splash", new Bundle());
    }

    public static void userGetReward(Context context) {
        log(context, "user_get_reward", new Bundle());
    }

    public static void userStartLoadVideoAd(Context context) {
        log(context, "user_start_load_video_ad", new Bundle());
    }

    public static void userStartLoadIntAd(Context context) {
        log(context, "user_start_load_int_ad", new Bundle());
    }

    public static void userCompleteLoadIntAd(Context context) {
        log(context, "user_complete_load_int_ad", new Bundle());
    }

    public static void userCloseIntAd(Context context) {
        log(context, "user_close_int_ad", new Bundle());
    }

    private static void log(Context context, String event, Bundle bundle) {
        // getInstance returns one analytics object per process, so fetching it for each event does
        // not set it up again.
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
