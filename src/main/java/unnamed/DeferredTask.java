package unnamed;

/**
 * Work put off to run later; GuardedRunnable runs it under the Facebook SDK's crash shield.
 */
public interface DeferredTask {
    void run();

    /**
     * Runs the task at once on the calling thread.
     */
    static void runPending(DeferredTask task) {
        task.run();
    }
}
