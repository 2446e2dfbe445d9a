/*
 * WorkManager constraint controller that holds back work needing a CONNECTED network until the
 * tracked network state is usable.
 */
package unnamed;

import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import android.content.Context;
import android.os.Build;

public class NetworkConstraintController extends ConstraintController {

    public NetworkConstraintController(Context context,
            TaskExecutor taskExecutor) {
        // Each controller builds its own Trackers from the context and executor and follows their
        // network state tracker.
        super(new Trackers(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean hasConstraint(WorkSpec workSpec) {
        // Only CONNECTED counts; work that needs other network types, such as UNMETERED, is not
        // governed by this controller.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the network must be both connected and validated.
            return !networkState.isConnected() || !networkState.isValidated();
        } else {
            return !networkState.isConnected();
        }
    }
}
