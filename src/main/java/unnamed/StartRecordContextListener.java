/*
 * Injects StartRecordActivity's members once its context becomes available. The activity's
 * injected flag is set before the call, so later callbacks skip it. The generated component is
 * cast to ActivityComponentBase to reach injectStartRecordActivity, so the component must be of
 * that type.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.startrecord.Hilt_StartRecordActivity;
import com.solrilin.podcastmaker.ui.startrecord.StartRecordActivity;

/** Injects the StartRecordActivity screen once its context is available. */
public final class StartRecordContextListener implements OnContextAvailableListener {
    public final Hilt_StartRecordActivity<?> activity;

    public StartRecordContextListener(Hilt_StartRecordActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectStartRecordActivity((StartRecordActivity) activity);
        }
    }
}
