/*
 * Callback that receives the OnboardingActivity it is attached to.
 */
package unnamed;

import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity;

public interface OnboardingActivityCallback {
    void onAttachActivity(OnboardingActivity activity);
}
