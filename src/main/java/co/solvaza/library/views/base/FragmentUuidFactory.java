/*
 * Lazy initializer for CommonBaseFragment's tracking id; each invoke asks EventBus for a new UUID.
 */
package co.solvaza.library.views.base;

import unnamed.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentUuidFactory extends Lambda implements Function0 {
    public static final FragmentUuidFactory INSTANCE = new FragmentUuidFactory();

    @Override
    public Object invoke() {
        return EventBus.INSTANCE.getNewUUID();
    }

    public FragmentUuidFactory() {
        super(0);
    }
}
