/*
 * Looks up the work spec for workSpecId through the processor. If it exists and has constraints,
 * it is recorded in the processor's w_3 map and x collection while the processor's t lock is held.
 * The updated x collection is then passed to y.d.
 */
package app.foreground;

import androidx.work.impl.foreground.a_2;

import app.database.DatabaseUtils;
import app.worktag.WorkSpec;

public final class ForegroundUpdateRunnable implements Runnable {
    public final a_2 processor;
    public final String workSpecId;

    public ForegroundUpdateRunnable(a_2 foregroundProcessor, String workSpecId) {
        this.processor = foregroundProcessor;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = this.processor.r.f.c(this.workSpecId);
        // Specs that are missing or unconstrained are ignored.
        if (workSpec == null || !workSpec.hasConstraints()) return;

        // Holding the lock keeps the map insert, the collection add and the handoff of x together.
        synchronized (this.processor.t) {
            this.processor.w_3.put(DatabaseUtils.toWorkGenerationalId(workSpec), workSpec);
            this.processor.x.add(workSpec);
            a_2 foregroundProcessor = this.processor;
            foregroundProcessor.y.d(foregroundProcessor.x);
        }
    }
}
