/*
 * Performs member injection of the record activity when its context becomes available, through the
 * activity's component cast to ActivityComponentBase.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.record.Hilt_RecordActivity;
import com.solrilin.podcastmaker.ui.record.RecordActivity;

/** Injects the RecordActivity screen once its context is available. */
public final class RecordContextListener implements OnContextAvailableListener {
    public final Hilt_RecordActivity<?> activity;

    public RecordContextListener(Hilt_RecordActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag makes this a one-time step: later context callbacks find it set and
        // inject nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectRecordActivity((RecordActivity) activity);
        }
    }
}
