package unnamed;

import android.app.Activity;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

/** Runs the splash timeout action on the activity's main thread when the timer fires. */
public final class SplashTimerTask extends TimerTask {
    public final Activity activity;
    public final Function0<?> action;

    public SplashTimerTask(Activity activity, Function0<?> action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.runOnUiThread(action::invoke);
    }
}
