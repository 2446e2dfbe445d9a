/*
 * A no-argument function object that looks up the system SensorManager through the application
 * instance each time it is invoked. RecordingManager hands INSTANCE to ContextUtils.lazy and reads
 * the proximity sensor through the result.
 */
package unnamed;

import android.hardware.SensorManager;

import androidx.core.content.ContextCompat;

import co.solvaza.library.views.BaseApplication;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SensorManagerProvider extends Lambda<Object> implements Function0<Object> {
    public static final SensorManagerProvider INSTANCE = new SensorManagerProvider();

    public SensorManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns null when the service is unavailable; RecordingManager then skips sensor lookup
        // and listener registration.
        return (SensorManager) ContextCompat.getSystemService(BaseApplication.getInstance(), SensorManager.class);
    }
}
