package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The counter of generated view ids (androidx.core's ViewCompat keeps it private): the next id.
 */
public final class ViewCompatUtils {
    /**
     * Starts at 1, above both 0 and View.NO_ID (-1).
     */
    public static final AtomicInteger nextGeneratedId = new AtomicInteger(1);
}
