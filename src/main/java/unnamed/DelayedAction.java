/*
 * Abstract Runnable that carries a delay and a coroutine TaskContext. The no-argument constructor
 * fills in a zero delay and TasksKt.NonBlockingContext.
 */
package unnamed;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class DelayedAction implements Runnable {
    public long delay;
    public TaskContext action;

    public DelayedAction(long delay, TaskContext action) {
        this.delay = delay;
        this.action = action;
    }

    public DelayedAction() {
        this(0L, TasksKt.NonBlockingContext);
    }
}
