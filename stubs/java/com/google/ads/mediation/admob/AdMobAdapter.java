package com.google.ads.mediation.admob;

/**
 * Stand-in for the AdMob mediation adapter; requests only name its class.
 */
public final class AdMobAdapter {
}
