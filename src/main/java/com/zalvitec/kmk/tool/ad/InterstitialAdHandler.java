/*
 * Wraps one AdMob interstitial that keeps itself preloaded. The constructor wires a listener and
 * starts the first load. Closing an ad tells the presenter to show the next bunch and loads a new
 * ad. A failed load retries only by chance. FirebaseReporter receives an event at each stage.
 */
package com.zalvitec.kmk.tool.ad;

import android.content.Context;

import com.zalvitec.kmk.domain.tool.Random;
import com.zalvitec.kmk.presenter.GamePresenter;
import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.ServerParameters;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHandler{

    private InterstitialAd mInterstitialAd;

    private GamePresenter presenter;

    InterstitialAdHandler(final Context context, GamePresenter presenter){
        mInterstitialAd = new InterstitialAd(context);
        this.presenter = presenter;
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        System.out.println("getAdReloadProbability: " + ServerParameters.getAdReloadProbability());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                FirebaseReporter.userCompleteLoadIntAd(context);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                FirebaseReporter.userGetAdError(context, i);
                // Retries with the server-given probability, 0.5 unless configured, so each
                // failure triggers a reload only some of the time.
                if(Random.nextProbability(ServerParameters.getAdReloadProbability())) {
                    load(context);
                }
            }

            @Override
            public void onAdClosed() {
                FirebaseReporter.userCloseIntAd(context);
                // Reads the field at close time, so a presenter set through setPresenter after
                // construction is the one notified.
                InterstitialAdHandler.this.presenter.showNextLoadedBunch();
                load(context);
            }
        });
        load(context);
    }

    public void load(Context context){
        // Skips when an ad is already loaded or a request is in flight, so repeated calls never
        // stack requests.
        if(mInterstitialAd != null && !mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            FirebaseReporter.userStartLoadIntAd(context);
            mInterstitialAd.loadAd(AdHandler.getAdRequest());
        }
    }

    public boolean isLoaded(){
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    public void show(){
        if(mInterstitialAd != null) mInterstitialAd.show();
    }

    public void setPresenter(GamePresenter presenter) {
        this.presenter = presenter;
    }
}
