package unnamed;

/**
 * A product was tapped in the direct store opened at the free episode limit.
 */
public final class MaxEpisodeClick extends AnalyticsEvent {
    public MaxEpisodeClick() {
        // The name is the only data this event carries.
        super("max_episode_click");
    }
}
