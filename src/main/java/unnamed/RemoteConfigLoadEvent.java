/*
 * Builds an analytics event named remote_config_first_loading with two string parameters,
 * wait_time and is_success. The boolean is rendered as "true" or "false".
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigLoadEvent extends AnalyticsEvent {
    public RemoteConfigLoadEvent(String waitTime, boolean success) {
        super("remote_config_first_loading", MapsKt.mapOf((Pair<String, String>[])new Pair[]{new Pair("wait_time", waitTime), new Pair("is_success", String.valueOf(success))}));
        Intrinsics.checkNotNullParameter(waitTime, "waitTime");
    }
}
