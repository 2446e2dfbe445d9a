/*
 * Lazy initializer for CommonBaseDialogFragment's tracking id, fetching a new UUID from EventBus
 * on each invoke.
 */
package co.solvaza.library.views.base;

import unnamed.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogUuidFactory extends Lambda implements Function0 {
    public static final DialogUuidFactory INSTANCE = new DialogUuidFactory();

    @Override
    public Object invoke() {
        return EventBus.INSTANCE.getNewUUID();
    }

    public DialogUuidFactory() {
        super(0);
    }
}
