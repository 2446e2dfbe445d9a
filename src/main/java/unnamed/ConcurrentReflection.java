package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), found by reflection as
 * kotlinx.coroutines does (privately there); null where the method is missing.
 */
public final class ConcurrentReflection {
    public static final Method removeOnCancelMethod = find();

    private static Method find() {
        try {
            return ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable e) {
            return null;
        }
    }
}
