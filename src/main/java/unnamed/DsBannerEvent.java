package unnamed;

/**
 * The direct store was opened from a banner.
 */
public final class DsBannerEvent extends AnalyticsEvent {
    public DsBannerEvent() {
        // Paired with DsBanner, sent on a product tap in this store.
        super("ds_banner");
    }
}
