/*
 * Three shared one-argument callbacks that do nothing, told apart by variant and used as the
 * default click, selection and delete handlers; each one only rejects a null segment item and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemActionLambda extends Lambda implements Function1 {
    public static final ItemActionLambda NOOP_ITEM_CLICK = new ItemActionLambda(0);
    public static final ItemActionLambda NOOP_ITEM_SELECTED = new ItemActionLambda(1);
    public static final ItemActionLambda NOOP_DELETE_CLICK = new ItemActionLambda(2);
    /**
     * Chooses the branch taken in invoke; only the values 0, 1 and 2 are handled.
     */
    public final int variant;

    public ItemActionLambda(int variant) {
        super(1);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((SegmentItem) p1, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((SegmentItem) p1, "it");
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((SegmentItem) p1, "it");
                return Unit.INSTANCE;
            // Any other variant throws a NullPointerException, because throwing null does so.
            default:
                throw null;
        }
    }
}
