package unnamed;

import java.util.Collections;

/** Logged when the episode player starts or stops. */
public final class PlaybackEvent extends AnalyticsEvent {
    public final PlaybackAction action;

    public PlaybackEvent(PlaybackAction action) {
        // The parameter value is the constant's name, "play" or "stop".
        super("playback", Collections.singletonMap("playback_action", action.name()));
        this.action = action;
    }
}
