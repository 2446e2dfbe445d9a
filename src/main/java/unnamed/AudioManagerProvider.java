/*
 * A no-argument function object that looks up the system AudioManager through the application
 * instance each time it is invoked. RecordingManager hands INSTANCE to ContextUtils.lazy and reads
 * the result through a Lazy.
 */
package unnamed;

import android.media.AudioManager;

import androidx.core.content.ContextCompat;

import co.solvaza.library.views.BaseApplication;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AudioManagerProvider extends Lambda<Object> implements Function0<Object> {
    public static final AudioManagerProvider INSTANCE = new AudioManagerProvider();

    public AudioManagerProvider() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        // Returns null when the platform has no such service, which RecordingManager checks before
        // every use.
        return (AudioManager) ContextCompat.getSystemService(BaseApplication.getInstance(), AudioManager.class);
    }
}
