package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Stand-in for the Mobile Ads SDK's AdRequest; it keeps nothing, as the stand-in ads do not
 * target anyone.
 */
public class AdRequest {

    /** The code a load fails with when no network is active. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
