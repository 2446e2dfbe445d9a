/*
 * Runs DeferredTask.runPending on its target under CrashShieldHandler. It skips the call while the
 * handler reports this object as crashing.
 */
package unnamed;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class GuardedRunnable implements Runnable {
    public GuardedRunnable(DeferredTask target) {
        this.target = target;
    }

    public final DeferredTask target;

    @Override
    public void run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            DeferredTask.runPending(this.target);
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
        }
    }
}
