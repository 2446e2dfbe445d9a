package unnamed;

/**
 * The direct store was opened from the crown button.
 */
public final class DsCrownEvent extends AnalyticsEvent {
    public DsCrownEvent() {
        // Paired with DsCrown, sent on a product tap in this store.
        super("ds_crown");
    }
}
