/*
 * Runs member injection for the onboarding activity through its generated component once the
 * activity's context becomes available.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.onboarding.Hilt_OnboardingActivity;
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity;

/** Injects the OnboardingActivity screen once its context is available. */
public final class OnboardingContextListener implements OnContextAvailableListener {
    public final Hilt_OnboardingActivity<?> activity;

    public OnboardingContextListener(Hilt_OnboardingActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag is set before injecting, so repeated context callbacks inject only
        // once.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectOnboardingActivity((OnboardingActivity) activity);
        }
    }
}
