package unnamed;

import android.content.Context;
import android.os.Build;

public class NetworkConstraintController extends BaseConstraintController {

    public NetworkConstraintController(Context context,
            TaskRunner taskExecutor) {
        super(ConstraintTrackers.getInstance(context, taskExecutor).networkStateTracker);
    }

    @Override
    public boolean hasConstraint(WorkSpecRecord workSpec) {
        // This controller handles only work that requires the CONNECTED network type.
        return workSpec.constraints.requiredNetworkType == NetworkKind.CONNECTED;
    }

    @Override
    public boolean isConstrained(Object value) {
        NetworkStatus networkState = (NetworkStatus) value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the network must be both connected and validated.
            return !networkState.isConnected || !networkState.isValidated;
        } else {
            // Before API 26, being connected is enough; validation is not required.
            return !networkState.isConnected;
        }
    }
}
