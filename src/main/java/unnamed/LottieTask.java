/*
 * Runs a callable that produces a LottieResult, either at once on the calling thread or on a
 * shared cached thread pool, and stores the outcome once. setResult posts a ResultNotifier to the
 * main looper. A listener added after a result exists gets that result immediately on the caller's
 * thread and is also kept in its set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class LottieTask<T> {
    public static Executor defaultExecutor = Executors.newCachedThreadPool();
    public final Set<LottieListener<T>> successListeners = new LinkedHashSet(1);
    public final Set<LottieListener<Throwable>> failureListeners = new LinkedHashSet(1);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so the worker thread's write is seen by threads calling the listener methods.
     */
    public volatile LottieResult<T> result = null;

    public LottieTask(Callable<LottieResult<T>> callable, boolean runNow) {
        if (runNow) {
            try {
                // Any Throwable from the callable, not just exceptions, becomes a failure result.
                setResult(callable.call());
                return;
            } catch (Throwable th) {
                setResult(new LottieResult<>(th));
                return;
            }
        }
        defaultExecutor.execute(new LottieFutureTask(callable));
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        LottieResult<T> taskResult = this.result;
        if (taskResult != null && taskResult.getException() != null) {
            listener.onResult(taskResult.getException());
        }
        this.failureListeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> addSuccessListener(LottieListener<T> listener) {
        LottieResult<T> taskResult = this.result;
        if (taskResult != null && taskResult.getValue() != null) {
            listener.onResult(taskResult.getValue());
        }
        this.successListeners.add(listener);
        return this;
    }

    public final void setResult(LottieResult<T> taskResult) {
        // A second call throws, so a result can't be replaced; the constructor and done() each set
        // it at most once.
        if (this.result == null) {
            this.result = taskResult;
            this.handler.post(new ResultNotifier(this));
            return;
        }
        throw new IllegalStateException("A task may only be set once.");
    }

    public class LottieFutureTask extends FutureTask<LottieResult<T>> {
        public LottieFutureTask(Callable<LottieResult<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled future sets no result here.
            if (isCancelled()) {
                return;
            }
            try {
                LottieTask.this.setResult(get());
            } catch (InterruptedException | ExecutionException e) {
                LottieTask.this.setResult(new LottieResult<>(e));
            }
        }
    }
}
