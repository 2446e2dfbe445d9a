/*
 * Stand-in for Firebase Remote Config (firebase-config is not served). There is no config server
 * to reach: a fetch fails as it does offline, and every value is the in-app default set with
 * setDefaultsAsync ("" when a key has none, as the real client answers).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Kept but never read; the real client applies the fetch timeout and minimum interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this.defaults) {
            this.defaults.clear();
            this.defaults.putAll(defaults);
        }
        return Tasks.forResult(null);
    }

    /** Fails: no config server is reachable, so nothing is fetched and nothing activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("The remote config server cannot be reached"));
    }

    public String getString(String key) {
        Object value;
        synchronized (this.defaults) {
            value = this.defaults.get(key);
        }
        return value == null ? "" : String.valueOf(value);
    }
}
