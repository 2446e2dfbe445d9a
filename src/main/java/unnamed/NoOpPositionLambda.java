/*
 * Default callback for an item and its position that only checks its arguments and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpPositionLambda extends Lambda implements Function2 {
    public static final NoOpPositionLambda INSTANCE = new NoOpPositionLambda();

    public NoOpPositionLambda() {
        super(2);
    }

    @Override
    public Object invoke(Object item, Object position) {
        SegmentItem segmentItem = (SegmentItem)item;
        ((Number)position).intValue();
        // This runs after the position is unboxed, so a null position throws before the item is
        // checked for null.
        Intrinsics.checkNotNullParameter(segmentItem, "$noName_0");
        return Unit.INSTANCE;
    }
}
