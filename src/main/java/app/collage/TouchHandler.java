/*
 * Implements the empty TouchTracker.Handler type by holding the view; it adds no methods.
 */
package app.collage;

/**
 * Ties a rotate gesture to the collage view whose selected piece it turns.
 */
public final class TouchHandler implements TouchTracker.Handler {

    public final CollageView view;

    public TouchHandler(CollageView view) {
        this.view = view;
    }
}
