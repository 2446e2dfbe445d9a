/*
 * Runs the splash screen's Hilt member injection once its context becomes available.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.splash.Hilt_SplashActivity;
import com.solrilin.podcastmaker.ui.splash.SplashActivity;

/** Injects the splash screen once its context is available. */
public final class ContextListener implements OnContextAvailableListener {
    public final Hilt_SplashActivity<?> activity;

    public ContextListener(Hilt_SplashActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting injected before the call means a repeat callback, or another path checking the
        // same flag, does not inject a second time.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectSplashActivity((SplashActivity) activity);
        }
    }
}
