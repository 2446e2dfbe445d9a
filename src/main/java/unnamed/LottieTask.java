package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs a callable once and delivers its value or failure to listeners through the main looper.
 */
public class LottieTask<T> {
    public static Executor defaultExecutor = Executors.newCachedThreadPool();
    /**
     * Insertion-ordered sets: listeners keep the order they were added in, and adding the same
     * listener twice has no effect.
     */
    public final Set<TaskListener<T>> successListeners = new LinkedHashSet(1);
    public final Set<TaskListener<Throwable>> failureListeners = new LinkedHashSet(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so a result set on a worker thread is visible to threads registering listeners.
     */
    public volatile TaskResult<T> result = null;

    public LottieTask(Callable<TaskResult<T>> callable, boolean runNow) {
        // runNow computes the result on the calling thread. Any Throwable becomes a failure
        // result.
        if (runNow) {
            try {
                setResult(callable.call());
                return;
            } catch (Throwable th) {
                setResult(new TaskResult<>(th));
                return;
            }
        }
        // Otherwise the callable runs on a shared cached thread pool.
        defaultExecutor.execute(new LottieFutureTask(callable));
    }

    public synchronized LottieTask<T> addFailureListener(TaskListener<Throwable> listener) {
        TaskResult<T> taskResult = this.result;
        // A listener added after a failure is called at once on the caller's thread, and is still
        // registered.
        if (taskResult != null && taskResult.exception != null) {
            listener.onResult(taskResult.exception);
        }
        this.failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> addSuccessListener(TaskListener<T> listener) {
        TaskResult<T> taskResult = this.result;
        if (taskResult != null && taskResult.value != null) {
            listener.onResult(taskResult.value);
        }
        this.successListeners.add(listener);
        return this;
    }

    /**
     * The result may be set only once, and a second call throws IllegalStateException.
     * Notification is posted to the main looper.
     */
    public final void setResult(TaskResult<T> taskResult) {
        if (this.result == null) {
            this.result = taskResult;
            this.handler.post(new ResultNotifier(this));
            return;
        }
        throw new IllegalStateException("A task may only be set once.");
    }

    public class LottieFutureTask extends FutureTask<TaskResult<T>> {
        public LottieFutureTask(Callable<TaskResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled task never sets a result, so no listener is ever called.
            if (isCancelled()) {
                return;
            }
            try {
                LottieTask.this.setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                // Interruption or an exception from the callable becomes a failure result.
                LottieTask.this.setResult(new TaskResult<>(e));
            }
        }
    }
}
