package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Mobile Ads SDK's InterstitialAd. A load succeeds while a network is active and
 * fails with ERROR_CODE_NETWORK_ERROR otherwise; show opens nothing and reports the ad closed.
 * Every callback is posted to the main looper.
 */
public final class InterstitialAd {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener = new AdListener() {};
    private boolean loaded = false;
    private boolean loading = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The id is ignored, so a load works without one here, while the SDK throws if none was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        handler.post(() -> {
            loading = false;
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity.getActiveNetworkInfo() != null) {
                loaded = true;
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(listener::onAdClosed);
    }
}
