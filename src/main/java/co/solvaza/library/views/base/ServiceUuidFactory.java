/*
 * Lazy initializer for CommonBaseService's tracking id, fetching a new UUID from EventBus per
 * invoke.
 */
package co.solvaza.library.views.base;

import unnamed.EventBus;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceUuidFactory extends Lambda implements Function0 {
    public static final ServiceUuidFactory INSTANCE = new ServiceUuidFactory();

    @Override
    public Object invoke() {
        return EventBus.INSTANCE.getNewUUID();
    }

    public ServiceUuidFactory() {
        super(0);
    }
}
