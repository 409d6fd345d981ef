/*
 * Keeps the two-finger state of a rotate gesture between touch events.
 */
package app.collage;

/**
 * The two pointers of a rotate gesture: their ids and their positions when the second one went
 * down. The view reads them and reports the rotation to the handler.
 */
public final class TouchTracker {

    /**
     * -1 means no pointer is tracked, since Android pointer ids are zero or more.
     */
    public int firstPointerId = -1;
    public int secondPointerId = -1;
    public float firstX, firstY, secondX, secondY;
    public final Handler handler;

    public TouchTracker(Handler handler) {
        this.handler = handler;
    }

    public interface Handler {
    }
}
