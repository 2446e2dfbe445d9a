package unnamed;

import java.util.Collections;

/**
 * A product was tapped in the direct store opened for a held-back feature.
 */
public final class LimitFeatureClick extends AnalyticsEvent {
    public final LimitFeature feature;

    public LimitFeatureClick(LimitFeature feature) {
        // The enum name is the only parameter, e.g. feature=noise_cancelling.
        super("limit_feature_click", Collections.singletonMap("feature", feature.name()));
        this.feature = feature;
    }
}
