package unnamed;

/** Logged once per install, with the device type (tablet or phone). */
public final class FirstOpenEvent extends AnalyticsEvent {
    public FirstOpenEvent(boolean isTablet) {
        // Parameters come only from DeviceTypeParam.
        super("first_open", new DeviceTypeParam(isTablet).getParams());
    }
}
