package app.callback;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;

import java.util.concurrent.Callable;

/**
 * Callable that runs the puzzle screen's storage action
 */
public final class PuzzleSaveTask implements Callable {
    
    public final PuzzleActivity activity;
    
    public PuzzleSaveTask(PuzzleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public Object call() {
        // No permission check happens here; the storage action is called directly.
        this.activity.onStorageGranted();
        return null;
    }
}
