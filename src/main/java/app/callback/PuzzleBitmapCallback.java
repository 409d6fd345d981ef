/*
 * Collects bitmaps loaded by Glide for the puzzle screen and fills the puzzle once all of them
 * have arrived. Each ready bitmap is scaled down when both sides exceed 1920 and is appended to a
 * list shared across loads. When the list reaches the expected count, the bitmaps are added as
 * pieces to the activity's PuzzleView, repeated in a cycle when the layout has more slots than
 * photos. Every call then removes this target from the activity's target list.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.collage.util.BitmapUtils;
import app.puzzle.PuzzlePiece;

import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PuzzleBitmapCallback extends CustomTarget<Bitmap> {
    /**
     * This list is shared by the loads of one batch; its size reaching count is what signals
     * completion.
     */
    public final ArrayList bitmaps;
    public final int count;
    public final PuzzleActivity activity;
    public PuzzleBitmapCallback(final PuzzleActivity activity, final ArrayList bitmaps,
                                final int count) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.count = count;
    }


    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        addLoadedBitmap(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        handleCleared();
    }

    public final void handleCleared() {
    }

    public final void addLoadedBitmap(Bitmap loadedBitmap) {
        final int height = loadedBitmap.getHeight();
        final int width = loadedBitmap.getWidth();
        // The ratio is taken from the shorter side. For example, 4000x3000 gives ratio 1920/3000 =
        // 0.64, so w is 2560 and h is 1920.
        boolean widthFixed = width > height;
        final int PUZZLE_MAX_SIZE = 1920;

        // Scale down so the shorter side is at most PUZZLE_MAX_SIZE
        if (PUZZLE_MAX_SIZE < Math.min(height, width)) {
            float ratio = PUZZLE_MAX_SIZE / (float) (widthFixed ? height : width);
            int w = (int) (width * ratio);
            int h = (int) (height * ratio);
            // Note the argument order: height is passed before width.
            loadedBitmap = BitmapUtils.stretchToSize(loadedBitmap, h, w);
        }

        final PuzzleActivity activity = this.activity;
        this.bitmaps.add(loadedBitmap);

        // Pieces are added only once, when the last expected bitmap arrives; earlier calls just
        // append to the list.
        if (this.bitmaps.size() == this.count) {
            if (activity.photoList.size() < activity.puzzleLayout.getCount()) {
                // With fewer photos than slots, the bitmaps are reused in turn. For example, 2
                // bitmaps and 5 slots give indexes 0, 1, 0, 1, 0. count is at least 1 here because
                // the list size equals it.
                for (int i = 0; i < activity.puzzleLayout.getCount(); i++) {
                    Bitmap newBitmap = (Bitmap) this.bitmaps.get(i % this.count);
                    activity.puzzleView.addPiece(newBitmap);
                }
            } else {
                PuzzleView puzzleView = activity.puzzleView;
                ArrayList dataList = this.bitmaps;
                Iterator iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    Bitmap bitmap = (Bitmap) iterator.next();
                    puzzleView.addPiece(bitmap);
                }
                puzzleView.postInvalidate();
            }
        }

        // The drawables of the current pieces are recorded only while loadedPhotos is empty, so
        // later calls never add them twice.
        if (activity.loadedPhotos.isEmpty()) {
            for (PuzzlePiece piece : activity.puzzleView.getPuzzlePieces()) {
                activity.loadedPhotos.add(piece.drawable);
            }
        }

        // Dropping this target from the activity's list ends its tracking once its bitmap has been
        // handled.
        activity.targets.remove(this);
    }
}
