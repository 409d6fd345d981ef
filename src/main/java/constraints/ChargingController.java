/*
 * Marks the work items that require charging, and reports them blocked while the tracked value is
 * false.
 */
package constraints;

import checks.LogUtil;
import trackers.StateTracker;
import work.WorkItem;

public final class ChargingController extends ConstraintController {
    public ChargingController(StateTracker tracker) {
        super(tracker);
        LogUtil.checkParameterNotNull("tracker", tracker);
    }

    @Override
    public final boolean hasConstraint(WorkItem workSpec) {
        LogUtil.checkParameterNotNull("workSpec", workSpec);
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // Only non-null values arrive here, because notifyCallback treats a null state as not met
        // before it calls this method.
        return !((Boolean) value).booleanValue();
    }
}
