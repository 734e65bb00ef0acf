package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.ServerFolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config: fetch reads remote_config.json (a map of string values) in
 * the server folder (see ServerFolder); activateFetched makes the fetched values the active ones.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The settings are ignored.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    /**
     * cacheExpirationSeconds is ignored, so the file is read again on every call.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try (InputStreamReader reader = new InputStreamReader(
                new FileInputStream(ServerFolder.file("remote_config.json")), StandardCharsets.UTF_8)) {
            Map<String, String> values = new Gson().fromJson(reader, new TypeToken<Map<String, String>>(){}.getType());
            fetched = values == null ? new HashMap<>() : values;
            source.setResult(null);
        } catch (IOException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    public boolean activateFetched() {
        active = fetched;
        return true;
    }

    /**
     * The empty string for a key that has no value, as Firebase gives.
     */
    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
