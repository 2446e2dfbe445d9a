package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;

/**
 * Posted by LottieTask once its result is set: calls the success listeners with the value, or the
 * failure listeners with the exception, on the main looper.
 */
public class ResultNotifier<T> implements Runnable {
    public final LottieTask<T> task;

    public ResultNotifier(LottieTask<T> task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The result is read before the task's lock is taken.
        LottieResult<T> result = this.task.result;
        synchronized (this.task) {
            // A null value counts as failure, so the failure listeners run instead.
            if (result.getValue() != null) {
                // A copy is iterated, so a listener may add or remove listeners during the loop
                // without ConcurrentModificationException.
                for (LottieListener<T> listener : new ArrayList<>(this.task.successListeners)) {
                    listener.onResult(result.getValue());
                }
            } else {
                for (LottieListener<Throwable> listener : new ArrayList<>(this.task.failureListeners)) {
                    listener.onResult(result.getException());
                }
            }
        }
    }
}
