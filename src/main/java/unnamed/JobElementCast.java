package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Keeps a context element only when it is an af2, otherwise returns null; suits filtering a
 * sequence of elements.
 */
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
        final p92.a contextElement = (p92.a) element;
        if (contextElement instanceof af2) {
            return (af2) contextElement;
        }
        return null;
    }
}
