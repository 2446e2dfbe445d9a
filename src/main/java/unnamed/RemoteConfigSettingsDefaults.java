package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The remote config settings the app starts with: fetch at most once an hour.
 */
public final class RemoteConfigSettingsDefaults {
    public static final Function1<FirebaseRemoteConfigSettings.Builder, Unit> settings = builder -> {
        // 3600 seconds is one hour. A fetch made within an hour of the last one is served from the
        // cached values.
        builder.setMinimumFetchIntervalInSeconds(3600L);
        return Unit.INSTANCE;
    };

    private RemoteConfigSettingsDefaults() {
    }
}
