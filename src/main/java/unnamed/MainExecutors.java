package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors that run work on the main thread or on the calling thread. */
public final class MainExecutors {

  /** Executor that posts work to the main thread. */
  public static final Executor MAIN_THREAD =
      new Executor() {
        // Bound to the main looper, so work runs on the main thread whichever thread calls
        // execute.
        public final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
          // Always queued, never run inline, even when already on the main thread.
          mHandler.post(command);
        }
      };

  /** Executor that runs work immediately on the calling thread. */
  public static final Executor DIRECT =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          // Runs synchronously; an exception thrown by the command reaches the caller.
          command.run();
        }
      };
}
