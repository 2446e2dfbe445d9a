package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

// Coroutine that hands every unhandled failure to the exception handling of its context.
public class ExceptionHandlingSubscriber extends AbstractCoroutine<Unit> {
    public ExceptionHandlingSubscriber(CoroutineContext parent, boolean active) {
        // The true argument is passed to the superclass constructor together with the parent
        // context and the active flag.
        super(parent, true, active);
    }

    @Override public boolean handleJobException(Throwable t) {

        // Returning true reports the exception as handled after it has been passed to the
        // context's exception handling.
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), t);
        return true;
    }
}
