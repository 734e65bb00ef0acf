package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Mobile Ads SDK's RewardItem.
 */
public class RewardItem {

    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
