package unnamed;

/**
 * Tag of the wake lock held while audio plays through the earpiece.
 */
public final class WakeLockConfig {
    /**
     * PowerManager tags follow the app:purpose form, so the lock can be identified.
     */
    public static final String TAG = "PodcastMaker:earpiece";

    private WakeLockConfig() {
    }
}
