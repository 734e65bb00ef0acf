/*
 * Fetches Firebase Remote Config and hands the app_promo_enabled parameter, parsed as a JSON
 * object of string keys to string values, to a registered listener. Set the listener with
 * setOnLoadListener before calling execute. The result arrives asynchronously in the fetch
 * completion callback.
 */
package com.zalvitec.kmk.executor.firebase.config;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

public class GetRemoveConfig {

    @Inject
    public GetRemoveConfig() {

    }

    public interface ValueSelectListener {
        void onLoad(Map<String, String> configMap);
    }

    /**
     * The default no-op listener lets execute run even when no listener is registered.
     */
    private ValueSelectListener mValueSelectListener = configMap -> {};

    public GetRemoveConfig setOnLoadListener(ValueSelectListener valueSelectListener) {
        mValueSelectListener = valueSelectListener;
        return this;
    }

    public void execute(Context context) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        // A cache expiration of zero asks for fresh values on each call instead of reusing cached
        // ones; if the task fails, the listener is not called.
        remoteConfig.fetch(0L).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Activation has to come before getString, or the previously active values would
                // be read.
                remoteConfig.activateFetched();

                String configValue = remoteConfig.getString("app_promo_enabled");

                Type type = new TypeToken<Map<String, String>>(){}.getType();
                // Text that is not a JSON object of strings makes Gson throw inside the callback,
                // before the listener runs.
                Map<String, String> configMap = new Gson().fromJson(configValue, type);

                System.out.println(configMap);
                mValueSelectListener.onLoad(configMap);
            }
        });
    }
}
