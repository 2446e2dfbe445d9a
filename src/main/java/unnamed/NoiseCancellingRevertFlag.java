package unnamed;

import java.util.Collections;

/**
 * Analytics event logged when the noise cancelling of a segment is reverted; it has no
 * parameters.
 */
public final class NoiseCancellingRevertFlag extends AnalyticsEvent {
    public NoiseCancellingRevertFlag() {
        super("audio_noise_cancelling_revert", Collections.<String, String>emptyMap());
    }
}
