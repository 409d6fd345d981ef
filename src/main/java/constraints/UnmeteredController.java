/*
 * Marks the work items whose network type is 2, and reports them blocked unless the tracked
 * network meets the connection rule for the running API level.
 */
package constraints;

import android.os.Build;

import checks.LogUtil;
import state.NetworkStatus;
import trackers.StateTracker;
import work.WorkItem;

public final class UnmeteredController extends ConstraintController {
    public UnmeteredController(StateTracker tracker) {
        super(tracker);
        LogUtil.checkParameterNotNull("tracker", tracker);
    }

    @Override
    public final boolean hasConstraint(WorkItem workSpec) {
        LogUtil.checkParameterNotNull("workSpec", workSpec);
        return workSpec.constraints.networkType == 2;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkStatus status = (NetworkStatus) value;
        LogUtil.checkParameterNotNull("value", status);
        int i = Build.VERSION.SDK_INT;
        boolean connected = status.isConnected;
        // From API 26 the item needs a connection that is also unmetered; below 26 only
        // connectivity is checked, so there a metered connection counts as met.
        return i >= 26 ? (!connected || !status.isUnmetered) : !connected;
    }
}
