/*
 * Keeps the work items that carry one constraint and tells a callback whether the tracked system
 * state lets them run. updateWorkSpecs refills the matching lists. If any item matches, it
 * registers this controller as a listener on the tracker, and the first listener also reads the
 * initial state and starts tracking; if none match, it removes the listener. Tracker updates
 * arrive through onStateChanged, which stores the state and notifies the callback. Subclasses
 * decide which items match and which state values block them.
 */
package constraints;

import java.util.ArrayList;

import checks.LogUtil;
import common.UnitValue;
import logging.WorkLogger;
import state.StateListener;
import trackers.StateTracker;
import trackers.TrackerTags;
import work.WorkItem;

public abstract class ConstraintController<T> implements StateListener<T> {
    public T state;
    public ConstraintCallback callback;
    public final StateTracker<T> tracker;

    public final ArrayList matchingWorkSpecIds;

    public final ArrayList matchingWorkSpecs;

    public abstract boolean hasConstraint(WorkItem workSpec);

    public abstract boolean isConstrained(T t);

    @Override
    public final void onStateChanged(T t) {
        this.state = t;
        notifyCallback(this.callback, this.state);
    }

    public final void notifyCallback(ConstraintCallback constraintCallback, T t) {
        ArrayList workSpecs = this.matchingWorkSpecs;
        // Nothing is reported when no items match or no callback is set; a null state counts as
        // not met, so isConstrained never receives null.
        if (!(workSpecs.isEmpty()) && constraintCallback != null) {
            if ((t == null) || isConstrained(t)) {
                constraintCallback.onConstraintsNotMet(workSpecs);
            } else {
                constraintCallback.onConstraintsMet(workSpecs);
            }
        }
    }

    public final void updateWorkSpecs(Iterable<WorkItem> iterable) {
        LogUtil.checkParameterNotNull("workSpecs", iterable);
        this.matchingWorkSpecs.clear();
        this.matchingWorkSpecIds.clear();
        ArrayList workSpecs = this.matchingWorkSpecs;
        for (Object workSpec : iterable) {
            if (hasConstraint((WorkItem) workSpec)) {
                workSpecs.add(workSpec);
            }
        }
        ArrayList matched = this.matchingWorkSpecs;
        ArrayList ids = this.matchingWorkSpecIds;
        for (Object workSpec : matched) {
            ids.add(((WorkItem) workSpec).id);
        }
        // With no matching items, the controller stops listening to the tracker.
        if (this.matchingWorkSpecs.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            StateTracker<T> tracker = this.tracker;
            // The first registered listener reads the initial state and starts tracking
            synchronized (tracker.lock) {
                // add returns false when this controller is already registered, and then no
                // initial state is pushed again; the final notifyCallback still reports the stored
                // state for the new item list.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.readSystemState();
                        WorkLogger.get().debug(TrackerTags.TAG, tracker.getClass().getSimpleName() + ": initial state = " + tracker.currentState);
                        tracker.startTracking();
                    }
                    onStateChanged(tracker.currentState);
                }
                UnitValue unit = UnitValue.INSTANCE;
            }
        }
        notifyCallback(this.callback, this.state);
    }

    public ConstraintController(StateTracker<T> tracker) {
        LogUtil.checkParameterNotNull("tracker", tracker);
        this.tracker = tracker;
        this.matchingWorkSpecs = new ArrayList();
        this.matchingWorkSpecIds = new ArrayList();
    }

    public interface ConstraintCallback {
        void onConstraintsMet(ArrayList workSpecs);

        void onConstraintsNotMet(ArrayList workSpecs);
    }
}
