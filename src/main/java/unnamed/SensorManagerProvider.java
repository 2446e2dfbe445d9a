package unnamed;

import android.hardware.SensorManager;

import co.solvaza.library.views.BaseApplication;

/**
 * Supplier for the lazy sensor manager; it may yield null, so callers check before registering or
 * unregistering listeners.
 */
public final class SensorManagerProvider extends Lambda implements Function0 {
    public static final SensorManagerProvider INSTANCE = new SensorManagerProvider();

    public SensorManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (SensorManager) SystemServices.getSystemService(BaseApplication.getInstance(), SensorManager.class);
    }
}
