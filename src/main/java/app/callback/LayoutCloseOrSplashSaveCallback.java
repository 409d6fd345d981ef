/*
 * Runs when an ad is dismissed and finishes one of two flows. Kind 0 closes the puzzle layout
 * panel in PuzzleActivity: it restores the menus, hides loading, copies the view's current
 * settings into the activity fields and clears the current tool. Any other kind completes a splash
 * edit. It draws the splash view's base bitmap and strokes into a view-sized overlay, stretches
 * that overlay over the dialog's background bitmap, hands the composite to the dialog's result
 * listener and dismisses the dialog.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.Log;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.PuzzleActivity;
import com.bramerel.maker.collagepro.activity.edit.splash.SplashView;

import background.BackgroundAdapter;
import app.admanager.NativeAdManager;
import app.brush.BrushDrawingView;
import app.collage.edit.SplashDialog;
import app.crop.RatioAdapter;
import app.puzzle.tools.ToolType;


/**
 * One callback serves two dismiss paths, and kind decides how target is cast. Kind 0 needs a
 * PuzzleActivity.ActionHolder. Any other kind needs a SplashDialog.SaveClickListener, or the cast throws
 * ClassCastException.
 */
public final class LayoutCloseOrSplashSaveCallback implements
        NativeAdManager.AdDismissCallback {

    public final int kind;
    public final Object target;

    public LayoutCloseOrSplashSaveCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
                PuzzleActivity hostActivity = ((PuzzleActivity.ActionHolder) target).activity;
                // Restores the main menu bar and hides the bottom panel before the state is copied
                // back.
                hostActivity.slideUp(hostActivity.bottomMenu);
                hostActivity.slideDown(hostActivity.bottomPanel);
                hostActivity.refreshMainMenu();
                hostActivity.dismissLoading();
                // Copies the view's current layout, corner radian, padding and aspect ratio back
                // into the activity fields. This happens after the panel is hidden and the view is
                // relocked.
                hostActivity.puzzleLayout = hostActivity.puzzleView.getPuzzleLayout();
                hostActivity.pieceRadian = hostActivity.puzzleView.getPieceRadian();
                hostActivity.piecePadding = hostActivity.puzzleView.getPiecePadding();
                hostActivity.puzzleView.setLocked(true);
                hostActivity.puzzleView.setTouchEnable(true);
                hostActivity.aspectRatio = hostActivity.puzzleView.getAspectRatio();
                // The casts assume these recyclers hold a BackgroundAdapter and a RatioAdapter;
                // any other adapter type throws ClassCastException.
                BackgroundAdapter bgAdapter = (BackgroundAdapter) hostActivity.backgroundList.getAdapter();
                // A recycler with no adapter leaves the previous selection in place instead of
                // failing.
                if (bgAdapter != null) {
                    hostActivity.selectedBackground = bgAdapter.selectedPosition;
                }
                RatioAdapter ratioAdapter = (RatioAdapter) hostActivity.ratioList.getAdapter();
                if (ratioAdapter != null) {
                    hostActivity.selectedRatio = ratioAdapter.selected;
                }
                // The position notice appears only when at least one sticker is on the puzzle.
                if (hostActivity.puzzleView.getStickers().size() != 0) {
                    hostActivity.showNotice(hostActivity.getString(R.string.puzzle_notice_sticker_changed_postion));
                }
                // Clearing the tool records that no tool panel is open any more.
                hostActivity.currentTool = ToolType.NONE;
                break;
            default:
                // The SplashDialog is reached through the click listener's outer reference, and
                // its listener, view and background bitmap are read once here.
                SplashDialog dialog = ((SplashDialog.SaveClickListener) target).outer;
                SplashDialog.ResultListener listener = dialog.resultListener;
                SplashView splashView = dialog.splashView;
                Bitmap image = dialog.backgroundBitmap;
                // The overlay size comes from the on-screen view, not from the image, which is why
                // the result is scaled later.
                int width = splashView.getWidth();
                int height = splashView.getHeight();
                Log.e("SPLASH", "with =" + width + ", hight = " + height);
                Log.e("SPLASH", "originalBitmap with =" + image.getWidth() + ", originalBitmap hight = " + image.getHeight());
                // The overlay is made at the view's size. A view not laid out yet (width or height
                // 0) makes createBitmap throw.
                Bitmap splashBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas splashCanvas = new Canvas(splashBitmap);
                // A null source rect draws the whole base bitmap, scaled into the full overlay.
                splashCanvas.drawBitmap(splashView.baseBitmap, null, new RectF(0, 0, width, height), null);

                // Mode 0 draws the renderer's output, and only when it exists and is enabled. Any
                // other mode replays the stored brush paths onto the overlay.
                if (splashView.mode == 0) {
                    if (splashView.renderer != null && splashView.renderer.enabled) {
                        splashView.renderer.draw(splashCanvas);
                    }
                    // invalidate asks the splash view to redraw on screen; it does not change the
                    // overlay.
                    splashView.invalidate();
                } else {
                    // Paths are replayed in list order, so later strokes paint over earlier ones.
                    for (BrushDrawingView.LinePath path : splashView.drawnPaths) {
                        splashCanvas.drawPath(path.path, path.paint);
                    }
                }
                // The result keeps the source image's size, and the view-sized overlay is
                // stretched over it. For example, a 540x960 view over a 1080x1920 image is scaled
                // by 2 on both axes.
                Bitmap resultBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas finalCanvas = new Canvas(resultBitmap);
                // The source image is drawn first and the overlay second, so the overlay's opaque
                // pixels cover the image and its transparent ones let the image show through.
                finalCanvas.drawBitmap(image, null,
                        new RectF(0, 0, image.getWidth(), image.getHeight()), null);
                finalCanvas.drawBitmap(splashBitmap, null,
                        new RectF(0, 0, image.getWidth(), image.getHeight()), null);
                // The listener receives the composite before the dialog is dismissed.
                listener.onResult(resultBitmap);
                dialog.dismiss();
                break;
        }
    }
}
