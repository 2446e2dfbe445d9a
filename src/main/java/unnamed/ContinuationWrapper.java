/*
 * Continuation that forwards every resume to a wrapped continuation but reports its own context in
 * place of the delegate's. It joins the coroutine debug stack by pointing at the delegate as its
 * caller frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation<? super T> continuation, CoroutineContext context) {
        this.delegate = (Continuation<T>) continuation;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        // Exposes the delegate only when it is itself a stack frame, so debug stack walks can pass
        // through this wrapper.
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        // Returning null gives this wrapper no stack entry of its own.
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object obj) {
        // Passes the result, whether a value or a failure, unchanged to the wrapped continuation.
        this.delegate.resumeWith(obj);
    }
}
