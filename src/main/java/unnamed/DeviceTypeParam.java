/*
 * Builds a "device_type" analytics event whose one parameter is "tablet" or "phone".
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DeviceTypeParam extends AnalyticsEvent {

    public DeviceTypeParam(boolean isTablet) {
        super("device_type", MapsKt.mapOf(new Pair<>("device_type", isTablet ? "tablet" : "phone")));
    }
}
