/*
 * Builds, for the main screen or the direct store, a listener that runs that activity's Hilt
 * member injection when its context becomes available. Each constructor captures its activity in a
 * Runnable, so one listener class serves both screens.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.directstore.v1.DirectStoreOneActivity;
import com.solrilin.podcastmaker.ui.directstore.v1.Hilt_DirectStoreOneActivity;
import com.solrilin.podcastmaker.ui.main.Hilt_MainActivity;
import com.solrilin.podcastmaker.ui.main.MainActivity;

/** Injects the main screen or the direct store once its context is available. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final Runnable injection;

    public ContextAvailableListener(Hilt_MainActivity<?> activity) {
        this.injection = () -> {
            // The flag is set before injecting, so this listener injects a given activity at most
            // once, even if the context becomes available again.
            if (!activity.injected) {
                activity.injected = true;
                ((ActivityComponentBase) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
            }
        };
    }

    public ContextAvailableListener(Hilt_DirectStoreOneActivity<?> activity) {
        this.injection = () -> {
            if (!activity.injected) {
                activity.injected = true;
                ((ActivityComponentBase) activity.generatedComponent()).injectDirectStoreOneActivity((DirectStoreOneActivity) activity);
            }
        };
    }

    @Override
    public void onContextAvailable(Context context) {
        injection.run();
    }
}
