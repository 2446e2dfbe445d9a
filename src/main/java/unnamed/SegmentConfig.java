package unnamed;

import co.solvaza.library.objects.MyPair;

/**
 * The user segment remote config entry; its value is the segment name sent as a user property.
 */
public final class SegmentConfig {
    /**
     * This is the key and its fallback value "default", which holds when no value has been
     * fetched.
     */
    public static final MyPair<String, Object> userSegment = new MyPair<>("user_segment_name", "default");

    private SegmentConfig() {
    }
}
