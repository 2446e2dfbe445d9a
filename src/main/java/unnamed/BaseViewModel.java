package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import co.solvaza.library.views.BaseApplication;

/**
 * Base of the app's view models: gives them the application, analytics tracking and an event bus
 * tracking id.
 */
public abstract class BaseViewModel extends ViewModel implements TrackingIdProvider {
    /**
     * Taken from the BaseApplication singleton at construction, so the application must exist
     * first.
     */
    private final Application app = BaseApplication.getInstance();
    /**
     * Each view model gets a new id from EventBus when it is built.
     */
    private final int trackingId = EventBus.INSTANCE.getNewUUID();

    public final Application getApp() {
        return app;
    }

    public final Context getContext() {
        return app;
    }

    @Override
    public final int getTrackingId() {
        return trackingId;
    }

    public final void trackEvent(AnalyticsEvent event) {
        ExtensionsKt.logEvent(event);
    }
}
