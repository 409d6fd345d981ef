/*
 * Marks the work items whose network type requires a non-roaming connection, and reports them
 * blocked while the tracked network is offline or roaming.
 */
package constraints;

import android.os.Build;

import checks.LogUtil;
import state.NetworkStatus;
import trackers.StateTracker;
import work.WorkItem;

public final class NetworkNotRoamingController extends ConstraintController {
    public NetworkNotRoamingController(StateTracker tracker) {
        super(tracker);
        LogUtil.checkParameterNotNull("tracker", tracker);
    }

    @Override
    public final boolean hasConstraint(WorkItem workSpec) {
        LogUtil.checkParameterNotNull("workSpec", workSpec);
        int networkType = workSpec.constraints.networkType;
        // Type 3 always matches; type 6 matches only on API 30 or newer, so on older releases
        // those items are not tracked here.
        return networkType == 3 || (Build.VERSION.SDK_INT >= 30 && networkType == 6);
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkStatus status = (NetworkStatus) value;
        LogUtil.checkParameterNotNull("value", status);
        // Either no connection or a roaming connection is enough to hold the work back.
        return !status.isConnected || status.isRoaming;
    }
}
