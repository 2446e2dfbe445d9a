package unnamed;

import co.solvaza.library.objects.MyPair;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Sets the defaults, fetches and activates the remote config, then writes each fetched value
 * into its pair's second and calls back with (fetched, activated, loaded).
 */
public final class RemoteConfigLoader {
    private RemoteConfigLoader() {
    }

    /**
     * A failed fetch keeps every default and reports loaded=false; the callback then runs only
     * when notifyOnFailure is set.
     */
    public static void fetchConfig(FirebaseRemoteConfig remoteConfig, List<MyPair<String, Object>> configs,
                                   Function3<Boolean, Boolean, Boolean, Unit> callback, boolean notifyOnFailure) {
        // LinkedHashMap keeps the configs' order. For a repeated key, the last pair's value is the
        // default.
        Map<String, Object> defaults = new LinkedHashMap<>();
        for (MyPair<String, Object> config : configs) {
            defaults.put(config.getFirst(), config.getSecond());
        }
        // Not awaited; fetchAndActivate starts right after it.
        remoteConfig.setDefaultsAsync(defaults);
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            boolean fetched = task.isSuccessful();
            // activated needs a successful fetch and a TRUE result; a null result counts as false.
            boolean activated = fetched && Boolean.TRUE.equals(task.getResult());
            if (fetched) {
                for (MyPair<String, Object> config : configs) {
                    // Each second becomes the String the config returns for its key, whatever type
                    // the default had.
                    config.setSecond(remoteConfig.getString(config.getFirst()));
                }
            } else {
                ExtensionsKt.logDebug("Remote config fetch failed: " + task.getException(), null, 1);
            }
            if (fetched || notifyOnFailure) {
                // loaded is passed as fetched, so a successful fetch counts as loaded even when
                // nothing new was activated.
                callback.invoke(fetched, activated, fetched);
            }
        });
    }
}
