/*
 * Default duration callback that unboxes its argument as a Number and returns Unit, so a null or
 * non-Number argument throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpDurationLambda extends Lambda implements Function1 {
    public static final NoOpDurationLambda INSTANCE = new NoOpDurationLambda();

    public NoOpDurationLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object duration) {
        ((Number)duration).longValue();
        return Unit.INSTANCE;
    }
}
