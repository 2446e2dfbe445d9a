/*
 * Injects at most once per activity instance: the injected flag is set before
 * injectAudioEditActivity runs, so a repeated callback does nothing. The generated component is
 * cast to ActivityComponentBase to reach that method.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.audioedit.Hilt_AudioEditActivity;
import com.solrilin.podcastmaker.ui.audioedit.AudioEditActivity;

/** Injects the AudioEditActivity screen once its context is available. */
public final class AudioEditActivityContextListener implements OnContextAvailableListener {
    public final Hilt_AudioEditActivity<?> activity;

    public AudioEditActivityContextListener(Hilt_AudioEditActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectAudioEditActivity((AudioEditActivity) activity);
        }
    }
}
