package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Controller for tracking the metered network information.
 */
public class MeteredNetworkController extends ConstraintController {
    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public MeteredNetworkController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).meteredTracker);
    }

    @Override
    public boolean matchesNetworkConstraint(WorkSpec workSpec) {
        // Only work specs that require a metered network are governed by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstraintMet(Object value) {
        NetworkState state = (NetworkState) value;
        // Below API 26 metering is not checked, so any connected network satisfies the constraint.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
            return !state.isConnected;
        } else {
            // From API 26 the constraint fails when disconnected or when the network is not
            // metered.
            return !state.isConnected || !state.isMetered;
        }
    }

}
