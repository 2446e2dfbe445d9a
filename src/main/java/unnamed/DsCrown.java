package unnamed;

/**
 * A product was tapped in the direct store opened from the crown button.
 */
public final class DsCrown extends AnalyticsEvent {
    public DsCrown() {
        // Paired with DsCrownEvent, sent when this store was opened.
        super("ds_crown_click");
    }
}
