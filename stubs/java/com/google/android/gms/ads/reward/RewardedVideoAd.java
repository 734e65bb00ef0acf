package com.google.android.gms.ads.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Mobile Ads SDK's rewarded video. A load succeeds while a network is active and
 * fails with ERROR_CODE_NETWORK_ERROR otherwise; show plays no video and runs the listener through
 * a whole view, with the reward of the ad unit. Every callback is posted to the main looper.
 */
public class RewardedVideoAd {

    /** The reward that the stand-in ad unit grants for one video. */
    public static final int REWARD_AMOUNT = 5;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded = false;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        handler.post(() -> {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity.getActiveNetworkInfo() != null) {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            } else {
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // All five callbacks run in one task, so nothing runs between opening and closing, unlike
        // a real video that plays over time.
        handler.post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem(REWARD_AMOUNT));
            listener.onRewardedVideoAdClosed();
        });
    }
}
