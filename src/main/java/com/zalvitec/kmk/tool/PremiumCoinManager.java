/*
 * Keeps a persisted balance of premium coins in static state. init stores a Context and reads the
 * saved count; after that, each charge or spend updates the in-memory value and writes it back to
 * the default SharedPreferences. init must run before chargeCoins or spendCoin, because save needs
 * the stored Context.
 */
package com.zalvitec.kmk.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PremiumCoinManager {

    private static Integer currentAmount = 0;
    private static Context context = null;

    public static void init(Context context) {
        PremiumCoinManager.context = context;
        load();
    }

    public static void chargeCoins(Integer amount) {
        currentAmount += amount;
        save();
    }

    public static boolean spendCoin() {
        // A balance of zero or below refuses the spend, returns false and leaves storage
        // untouched.
        if (currentAmount > 0) {
            currentAmount--;
            save();
            return true;
        } else {
            return false;
        }
    }

    public static Integer getCurrentAmount() {
        return currentAmount;
    }

    private static void save() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("PremiumCoinAmount", currentAmount);
        // apply writes in the background, so this returns without waiting for the disk.
        editor.apply();
    }

    private static void load() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // With no saved key, as on a fresh install, the balance starts at 10 coins.
        currentAmount = sharedPref.getInt("PremiumCoinAmount", 10);
    }

    public static boolean empty() {
        return currentAmount <= 0;
    }
}
