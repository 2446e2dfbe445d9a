package unnamed;

/**
 * Runnable with a delay and an action; the defaults are zero delay and NoAction.
 */
public abstract class DelayedAction implements Runnable {
    public long delay;
    public Action action;

    public DelayedAction(long delay, Action action) {
        this.delay = delay;
        this.action = action;
    }

    public DelayedAction() {
        this(0L, NoAction.INSTANCE);
    }
}
