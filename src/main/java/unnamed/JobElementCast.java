/*
 * A stateless one-argument function, shared through INSTANCE, that returns a coroutine context
 * element typed as an ExecutorCoroutineDispatcher when it is one, and null otherwise.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JobElementCast extends Lambda implements Function1 {
    public static final JobElementCast INSTANCE;
    
    static {
        INSTANCE = new JobElementCast();
    }
    
    public JobElementCast() {
        super(1);
    }
    
    @Override
    public Object invoke(final Object element) {
        // A non-null argument that is not a CoroutineContext.Element fails this cast with
        // ClassCastException; a null argument passes the cast and yields null.
        final CoroutineContext.Element contextElement = (CoroutineContext.Element) element;
        if (contextElement instanceof ExecutorCoroutineDispatcher) {
            return (ExecutorCoroutineDispatcher) contextElement;
        }
        return null;
    }
}
