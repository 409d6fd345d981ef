/*
 * Marks the work items that require storage not to be low, and reports them blocked while the
 * storage tracker's value is false.
 */
package constraints;

import checks.LogUtil;
import trackers.StorageStateTracker;
import work.WorkItem;

public final class StorageNotLowController extends ConstraintController {
    public StorageNotLowController(StorageStateTracker tracker) {
        super(tracker);
        LogUtil.checkParameterNotNull("tracker", tracker);
    }

    @Override
    public final boolean hasConstraint(WorkItem workSpec) {
        LogUtil.checkParameterNotNull("workSpec", workSpec);
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public final boolean isConstrained(Object value) {
        // False means storage is low; a null state is caught in notifyCallback before this cast.
        return !((Boolean) value).booleanValue();
    }
}
