package unnamed;

public final class DeviceTypeParam extends AnalyticsParam {

    public DeviceTypeParam(boolean isTablet) {
        // The same key is passed as the name and as the only map key; the value is "tablet" or
        // "phone".
        super("device_type", SharedUtils.mapOf(new Pair<>("device_type", isTablet ? "tablet" : "phone")));
    }
}
