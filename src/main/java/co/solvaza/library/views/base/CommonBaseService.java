/*
 * Service base class that gets a tracking id lazily from an EventBus UUID and unregisters from
 * EventBus in onDestroy.
 */
package co.solvaza.library.views.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ContextUtils;
import unnamed.EventBus;
import kotlin.Lazy;
import unnamed.TrackingIdProvider;

public class CommonBaseService extends Service implements TrackingIdProvider {

    /**
     * Filled by ServiceUuidFactory on first use and fixed for this service instance.
     */
    public final Lazy uuid = ContextUtils.lazy(ServiceUuidFactory.INSTANCE);

    @Override
    public int getTrackingId() {
        return ((Number)this.uuid.getValue()).intValue();
    }

    /**
     * Clear all observing for the event from [EventBus]
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unRegister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
