package unnamed;

import java.util.Collections;

/**
 * The direct store was opened because a feature is held back.
 */
public final class LimitFeatureEvent extends AnalyticsEvent {
    public final LimitFeature feature;

    public LimitFeatureEvent(LimitFeature feature) {
        // The enum name is the only parameter, e.g. feature=trim.
        super("limit_feature", Collections.singletonMap("feature", feature.name()));
        this.feature = feature;
    }
}
