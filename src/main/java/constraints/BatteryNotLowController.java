/*
 * Marks the work items that require the battery not to be low, and treats a false tracked value as
 * a state that blocks them.
 */
package constraints;

import checks.LogUtil;
import trackers.StateTracker;
import work.WorkItem;

public final class BatteryNotLowController extends ConstraintController {
    public BatteryNotLowController(StateTracker tracker) {
        super(tracker);
        LogUtil.checkParameterNotNull("tracker", tracker);
    }

    @Override
    public final boolean hasConstraint(WorkItem workSpec) {
        LogUtil.checkParameterNotNull("workSpec", workSpec);
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // False means the battery is low, so the matching work is held back; null never reaches
        // here because notifyCallback checks for null first.
        return !((Boolean) value).booleanValue();
    }
}
