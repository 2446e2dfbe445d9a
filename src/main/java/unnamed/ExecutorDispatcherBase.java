package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * The static block only checks that the dispatcher key and the cast helper are non-null; it keeps
 * no reference to either.
 */
public abstract class ExecutorDispatcherBase extends CoroutineDispatcher implements Closeable {
    static {
        CoroutineDispatcher.Key companion = CoroutineDispatcher.Key;
        JobElementCast safeCast = JobElementCast.INSTANCE;
        Intrinsics.e(companion, "baseKey");
        Intrinsics.e(safeCast, "safeCast");
    }

    public abstract Executor getExecutor();
}
