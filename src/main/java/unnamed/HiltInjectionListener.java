/*
 * Injects a SoundAdditionActivity through its activity component once the activity's context
 * becomes available.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.soundaddition.Hilt_SoundAdditionActivity;
import com.solrilin.podcastmaker.ui.soundaddition.SoundAdditionActivity;

/** Injects the SoundAdditionActivity screen once its context is available. */
public final class HiltInjectionListener implements OnContextAvailableListener {
    public final Hilt_SoundAdditionActivity<?> activity;

    public HiltInjectionListener(Hilt_SoundAdditionActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so injection runs only once even if the
        // context becomes available again.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectSoundAdditionActivity((SoundAdditionActivity) activity);
        }
    }
}
