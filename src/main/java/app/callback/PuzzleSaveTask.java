/*
 * Wraps PuzzleActivity.onStorageGranted in a raw Callable: call invokes it on the held activity
 * and always returns null, a value that carries no result.
 */
package app.callback;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import java.util.concurrent.Callable;

/**
 * Callable that saves the puzzle once storage permission is granted
 */
public final class PuzzleSaveTask implements Callable {
    
    public final PuzzleActivity activity;
    
    public PuzzleSaveTask(PuzzleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Object call() {
        // No permission check happens here; the save is started directly.
        this.activity.onStorageGranted();
        return null;
    }
}
