package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for the consent library's ConsentForm. The stand-in has no form to show: load reports
 * an error to the listener, on the main looper.
 */
public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onConsentFormError("No consent form in this stand-in"));
    }

    /**
     * It shows nothing and calls no listener, where the library opens the loaded form.
     */
    public void show() {
    }

    public static class Builder {

        private ConsentFormListener listener = new ConsentFormListener() {};

        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
