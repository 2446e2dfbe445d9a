/*
 * Wraps an executor and, when it is a ScheduledThreadPoolExecutor, turns on removal of cancelled
 * tasks from its queue through a reflected setter. The inherited removesFutureOnCancel flag
 * records whether the setter call succeeded, and stays false otherwise.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class RemoveOnCancelExecutor extends ExecutorDispatcher {
    public final Executor executor;

    public RemoveOnCancelExecutor(Executor executor) {
        this.executor = executor;
        // The field must be assigned first, because getExecutor returns it.
        Executor current = getExecutor();
        boolean removes = false;
        try {
            ScheduledThreadPoolExecutor scheduled;
            if (current instanceof ScheduledThreadPoolExecutor) {
                scheduled = (ScheduledThreadPoolExecutor) current;
            } else {
                scheduled = null;
            }
            if (scheduled != null) {
                Method setter = ConcurrentReflection.removeOnCancelMethod;
                // With no reflected method available, the pool's policy is left as it is and the
                // flag stays false.
                if (setter != null) {
                    // switch the policy on through the reflected setter
                    setter.invoke(scheduled, Boolean.TRUE);
                    removes = true;
                }
            }
        } catch (Throwable e) {
            // on failure the flag stays false
        }
        removesFutureOnCancel = removes;
    }

    @Override
    public Executor getExecutor() {
        return executor;
    }
}
