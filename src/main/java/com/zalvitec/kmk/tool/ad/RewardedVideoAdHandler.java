/*
 * Drives the rewarded video used to earn premium coins. load fetches an ad. show plays it at once,
 * or, if none is ready, marks it as requested so the loaded callback plays it. A granted reward
 * credits PremiumCoinManager and informs PremiumCoinDialog. A failed load cancels the dialog with
 * the error code.
 */
package com.zalvitec.kmk.tool.ad;

import com.zalvitec.kmk.tool.FirebaseReporter;
import com.zalvitec.kmk.tool.PremiumCoinManager;
import com.zalvitec.kmk.view.activity.SplashActivity;
import com.zalvitec.kmk.view.dialog.PremiumCoinDialog;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoAdHandler implements RewardedVideoAdListener {

    private RewardedVideoAd mRewardedVideoAd;
    private SplashActivity activity;
    /**
     * Set when show is called before an ad is ready; cleared when the loaded callback acts on it.
     */
    private Boolean adWasRequested = false;

    RewardedVideoAdHandler(SplashActivity activity){
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        this.activity = activity;
    }

    public boolean isLoad(){
        return mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
    }

    public void show(){
        if(!isLoad()){
            // No load is started here, so the deferred play happens only after a load begun
            // through load completes.
            adWasRequested = true;
        } else {
            if (mRewardedVideoAd != null) {
                PremiumCoinDialog.dismissLoading();
                mRewardedVideoAd.show();
            }
        }
    }

    public void load(){
        if(mRewardedVideoAd != null && !mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID", AdHandler.getAdRequest());
        } else {
            return;
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The amount credited is whatever the reward item carries, and the same number is passed
        // to the dialog.
        PremiumCoinManager.chargeCoins(rewardItem.getAmount());
        FirebaseReporter.userGetReward(activity);
        PremiumCoinDialog.reward(rewardItem.getAmount());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {}

    @Override
    public void onRewardedVideoAdClosed() {}

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        PremiumCoinDialog.cancel(i);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if(adWasRequested) {
            // Cleared before calling show, so one pending request leads to a single play.
            adWasRequested = false;
            show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {}

    @Override
    public void onRewardedVideoStarted() {}

    @Override
    public void onRewardedVideoCompleted() {}
}
