/*
 * A Runnable whose run does nothing, for places that require some task.
 */
package unnamed;

public class NoOpRunnable implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
    }
}
