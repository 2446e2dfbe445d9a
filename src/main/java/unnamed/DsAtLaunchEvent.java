package unnamed;

/**
 * The direct store was opened at app launch.
 */
public final class DsAtLaunchEvent extends AnalyticsEvent {
    public DsAtLaunchEvent() {
        // Paired with DsAtLaunch, sent on a product tap in this store.
        super("ds_at_launch");
    }
}
