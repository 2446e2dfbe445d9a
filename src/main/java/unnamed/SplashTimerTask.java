package unnamed;

import android.app.Activity;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

/**
 * Runs the splash timeout action on the activity's main thread when the timer fires, unless the
 * splash has moved on (finished) since: the ready event may run between the timer firing and the
 * action reaching the main thread.
 */
public final class SplashTimerTask extends TimerTask {
    public final Activity activity;
    public final Function0<?> action;

    public SplashTimerTask(Activity activity, Function0<?> action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        // TimerTask runs on the Timer's thread, so the action is moved to the main thread.
        activity.runOnUiThread(() -> {
            // Checked after that move, so a finish in between skips the action.
            if (!activity.isFinishing()) action.invoke();
        });
    }
}
