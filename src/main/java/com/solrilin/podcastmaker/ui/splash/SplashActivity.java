/*
 * Splash screen that chooses the next screen and logs how remote config loading ended.
 * buildNextIntent goes to the main screen once the stored "stop showing onboarding" flag is set,
 * and to onboarding otherwise. postSplashEvent runs the base handling first and then adds debug
 * logging. initFragment is left empty, so no fragment is set up here.
 */
package com.solrilin.podcastmaker.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import com.solrilin.podcastmaker.data.MySharePreference;
import com.solrilin.podcastmaker.databinding.ActivitySplashBinding;
import com.solrilin.podcastmaker.ui.main.MainActivity;
import com.solrilin.podcastmaker.ui.onboarding.OnboardingActivity;

import unnamed.ExtensionsKt;

public final class SplashActivity extends Hilt_SplashActivity<ActivitySplashBinding> {
    /**
     * buildNextIntent dereferences this without a null check, so it must be set before that method
     * runs.
     */
    public MySharePreference mySharePreference;

    public SplashActivity() {
        super(ActivitySplashBinding.class);
    }

    @Override
    public Intent buildNextIntent() {
        if (mySharePreference.getStopShowOnboard()) {
            return new Intent(this, MainActivity.class);
        } else {
            return new Intent(this, OnboardingActivity.class);
        }
    }

    @Override
    public void postSplashEvent(boolean status, boolean remoteConfigLoaded, String waitingTime) {
        super.postSplashEvent(status, remoteConfigLoaded, waitingTime);
        // Nothing is logged when status is false; the remote-config flag only chooses between the
        // success and failure messages.
        if (status) {
            if (remoteConfigLoaded) {
                ExtensionsKt.logDebug("Remote config load successful: " + waitingTime, true);
            } else {
                ExtensionsKt.logDebug("Remote config load failed: " + waitingTime, true);
            }
        }
    }

    @Override
    public void initFragment(Bundle bundle) {}
}
