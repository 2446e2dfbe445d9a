/*
 * Listener that performs member injection into a CloudFilesActivity once the activity's context
 * becomes available, reaching the injector by casting the activity's generated component to
 * ActivityComponentBase.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.solrilin.podcastmaker.ui.cloudfiles.CloudFilesActivity;
import com.solrilin.podcastmaker.ui.cloudfiles.Hilt_CloudFilesActivity;

public class CloudFilesInjector implements OnContextAvailableListener {
    public final Hilt_CloudFilesActivity activity;

    public CloudFilesInjector(Hilt_CloudFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_CloudFilesActivity activity = this.activity;
        // inject only once
        if (!activity.injected) {
            // The flag is set before injecting, so any later context-available callback skips
            // injection and this listener injects each activity at most once.
            activity.injected = true;
            ((ActivityComponentBase) activity.generatedComponent()).injectCloudFilesActivity((CloudFilesActivity) activity);
        }
    }
}
