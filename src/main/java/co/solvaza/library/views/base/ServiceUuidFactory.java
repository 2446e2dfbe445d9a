package co.solvaza.library.views.base;

import unnamed.EventBus;
import unnamed.Function0;
import unnamed.Lambda;

/**
 * Supplies a new id from the event bus, used as the service's tracking id.
 */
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
