/*
 * Central static access point for ads. init records the personalization choice and starts the
 * Mobile Ads SDK. The create methods keep at most one interstitial handler and one rewarded
 * handler. getAdRequest builds every request those handlers send, following the stored
 * personalization choice.
 */
package com.zalvitec.kmk.tool.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.view.activity.SplashActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AdHandler {

    private static boolean isPersonalized = true;

    private static RewardedVideoAdHandler mRewardedVideoAd;
    private static InterstitialAdHandler mInterstitialAdHandler;

    public static void init(Activity activity, boolean isAdPersonalized) {
        isPersonalized = isAdPersonalized;
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
    }

    public static void createInterstitialAd(Context context, GamePresenter presenter) {
        if (mInterstitialAdHandler == null) {
            mInterstitialAdHandler = new InterstitialAdHandler(context, presenter);
        } else {
            // The existing interstitial is reused; only its presenter is swapped, so close
            // callbacks reach the game screen passed most recently.
            mInterstitialAdHandler.setPresenter(presenter);
        }
    }

    public static void createRewardedVideoAd(SplashActivity context) {
        // Only the first SplashActivity passed in is kept; later calls have no effect.
        if (mRewardedVideoAd == null) {
            mRewardedVideoAd = new RewardedVideoAdHandler(context);
        }
    }

    public static InterstitialAdHandler getInterstitialAdHandler() {
        return mInterstitialAdHandler;
    }

    public static RewardedVideoAdHandler getRewardedVideoAd() {
        return mRewardedVideoAd;
    }

    public static AdRequest getAdRequest() {
        if (isPersonalized) {
            System.out.println("ADTEST: Personalized Request!");
            return new AdRequest.Builder().build();
        } else {
            System.out.println("ADTEST: Non - Personalized Request!");
            Bundle extras = new Bundle();
            // The npa=1 network extra asks AdMob to serve non-personalized ads.
            extras.putString("npa", "1");
            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        }
    }
}
