/*
 * Coroutine dispatcher that is also Closeable and hands out the Executor its work runs on.
 * Subclasses supply getExecutor. Loading the class checks that the dispatcher key and the
 * JobElementCast singleton are non-null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ExecutorDispatcherBase extends CoroutineDispatcher implements Closeable {
    static {
        CoroutineDispatcher.Key companion = CoroutineDispatcher.Key;
        JobElementCast safeCast = JobElementCast.INSTANCE;
        Intrinsics.checkNotNullParameter(companion, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
    }

    public abstract Executor getExecutor();
}
