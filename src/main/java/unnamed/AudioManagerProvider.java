package unnamed;

import android.media.AudioManager;

import co.solvaza.library.views.BaseApplication;

/**
 * Supplier for the lazy audio manager; it may yield null, which every caller checks.
 */
public final class AudioManagerProvider extends Lambda implements Function0 {
    public static final AudioManagerProvider INSTANCE = new AudioManagerProvider();

    public AudioManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return (AudioManager) SystemServices.getSystemService(BaseApplication.getInstance(), AudioManager.class);
    }
}
