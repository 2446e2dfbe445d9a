package unnamed;

/**
 * A product was tapped in the direct store opened from a banner.
 */
public final class DsBanner extends AnalyticsEvent {
    public DsBanner() {
        // Paired with DsBannerEvent, sent when this store was opened.
        super("ds_banner_click");
    }
}
