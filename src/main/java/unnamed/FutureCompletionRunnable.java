/*
 * Bridges a Guava ListenableFuture to a Kotlin coroutine. When run, it reads the future's outcome
 * and resumes the continuation with the value, cancels it, or resumes it with a failure.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;

public final class FutureCompletionRunnable implements Runnable {
    public final CancellableContinuation continuation;
    public final ListenableFuture future;

    @Override
    public final void run() {
        try {
            this.continuation.resumeWith(this.future.get());
        } catch (Throwable e) {
            // An exception with a cause, such as ExecutionException, is unwrapped to that cause;
            // one without a cause is passed on as is.
            Throwable cause = e.getCause();
            if (cause == null) {
                cause = e;
            }
            // Cancellation is tested on the caught exception itself and cancels the continuation
            // rather than resuming it with a failure.
            if (e instanceof CancellationException) {
                this.continuation.cancel(cause);
                return;
            }
            this.continuation.resumeWith(ResultKt.createFailure(cause));
        }
    }

    public FutureCompletionRunnable(CancellableContinuation continuation, ListenableFuture listenableFuture) {
        this.continuation = continuation;
        this.future = listenableFuture;
    }
}
