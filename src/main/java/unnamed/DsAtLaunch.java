package unnamed;

/**
 * A product was tapped in the direct store opened at app launch.
 */
public final class DsAtLaunch extends AnalyticsEvent {
    public DsAtLaunch() {
        // Paired with DsAtLaunchEvent, sent when this store was opened.
        super("ds_at_launch_click");
    }
}
