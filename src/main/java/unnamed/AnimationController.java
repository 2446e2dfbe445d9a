/*
 * Declares the controls of a runnable animation: start, resume and clear, plus queries for whether
 * it is running, paused or finished.
 */
package unnamed;

public interface AnimationController {

    void start();

    boolean isPaused();

    void clear();

    boolean isFinished();

    void resume();

    boolean isRunning();
}
