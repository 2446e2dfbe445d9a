package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * A coroutine dispatcher over getExecutor() (kotlinx.coroutines' ExecutorCoroutineDispatcherBase,
 * which 1.7 no longer has): each block runs on the executor; close() shuts an ExecutorService down.
 */
public abstract class ExecutorDispatcher extends ExecutorCoroutineDispatcher {
    public boolean removesFutureOnCancel;

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // If the executor rejects the block, for instance after close, execute throws here.
        getExecutor().execute(block);
    }

    @Override
    public void close() {
        Executor executor = getExecutor();
        // Executors that are not ExecutorService are left running.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
