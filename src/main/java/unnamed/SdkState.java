/*
 * Holds process-wide SDK state in static fields: session, sensor manager, a lazily made anonymous
 * id, enabled and started flags, a store, and a pending-send flag. Each getter first asks
 * CrashGuard whether this class is marked as crashing and returns null if so; errors inside are
 * passed to CrashGuard.handleError and also give null. The listener queues a SendEventTask on the
 * SDK executor for an event unless a send is already pending.
 */
package unnamed;

import android.hardware.SensorManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkState {
    public static Session session;
    public static SensorManager sensorManager;
    public static String anonymousId;
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static final Store store = new Store();
    /**
     * Set to true by the listener when a send is queued, so later events add no task while it
     * stays true.
     */
    public static volatile Boolean sendPending = false;

    public static Listener listener = new Listener() {
        // Schedules at most one pending send on the SDK executor
        public void onEvent(final String eventName) {
            if (!CrashGuard.isCrashing(SdkState.class)) {
                try {
                    // Events that arrive while a send is pending are dropped, not queued.
                    if (!sendPending) {
                        sendPending = true;
                        SdkExecutors.getExecutor().execute(new SendEventTask(eventName));
                    }
                } catch (Throwable error) {
                    CrashGuard.handleError(error, SdkState.class);
                }
            }
        }
    };

    public static AtomicBoolean getStarted() {
        if (CrashGuard.isCrashing(SdkState.class)) {
            // Callers must handle null, which comes back whenever CrashGuard reports this class as
            // crashing.
            return null;
        } else {
            try {
                return started;
            } catch (Throwable error) {
                CrashGuard.handleError(error, SdkState.class);
                return null;
            }
        }
    }

    public static Session getSession() {
        if (CrashGuard.isCrashing(SdkState.class)) {
            return null;
        } else {
            try {
                return session;
            } catch (Throwable error) {
                CrashGuard.handleError(error, SdkState.class);
                return null;
            }
        }
    }

    public static String getAnonymousId() {
        if (CrashGuard.isCrashing(SdkState.class)) {
            return null;
        } else {
            try {
                if (anonymousId == null) {
                    // Made on first request and then reused, so every later call returns the same
                    // random UUID string.
                    anonymousId = UUID.randomUUID().toString();
                }

                return anonymousId;
            } catch (Throwable error) {
                CrashGuard.handleError(error, SdkState.class);
                return null;
            }
        }
    }

    public interface Listener {
    }

}
