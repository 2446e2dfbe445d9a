package unnamed;

/**
 * The direct store was opened because the free episode limit was reached.
 */
public final class MaxEpisodeEvent extends AnalyticsEvent {
    public MaxEpisodeEvent() {
        // The name is the only data this event carries.
        super("max_episode");
    }
}
