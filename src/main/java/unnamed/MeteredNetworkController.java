/*
 * Work constraint that is met only when the device has a connected, metered network. A job has
 * this constraint when its required network type is METERED, and the network state tracker
 * supplies the state that isConstrained checks. Before API 26 only connectivity is checked.
 */
package unnamed;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import android.content.Context;
import android.os.Build;

/**
 * Controller for tracking the metered network information.
 */
public class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredNetworkController(Context context, TaskExecutor taskExecutor) {
        // Builds a new Trackers set from the context and executor and uses only its network state
        // tracker.
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Applies only to jobs that ask for exactly METERED; other network types are left to other
        // controllers.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState state = (NetworkState) value;
        // Below API 26 the metered flag is ignored, so any connected network lifts the constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected();
        } else {
            // Blocked when the network is disconnected or when it is unmetered; only a connected
            // metered network passes.
            return !state.isConnected() || !state.isMetered();
        }
    }

}
