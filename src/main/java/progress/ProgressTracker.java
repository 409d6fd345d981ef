/*
 * A counter whose methods synchronize on the instance, so increments from several threads are not
 * lost.
 */
package progress;

/**
 * Counts the finished downloads of a batch started together.
 */
public class ProgressTracker {
    public final int total;
    public int done;

    public ProgressTracker(int total) {
        this(total, 0);
    }

    public ProgressTracker(int total, int done) {
        this.total = total;
        this.done = done;
    }

    public synchronized void increment() {
        done++;
    }

    public synchronized boolean isFinished() {
        // done may pass total and still reports finished; a total of 0 is finished at once.
        return done >= total;
    }
}
