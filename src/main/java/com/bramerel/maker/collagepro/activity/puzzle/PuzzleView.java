/*
 * Keeps a PuzzleState layout and a list of PuzzlePiece photos, where piece i sits in area i.
 * relayout fits the layout into a box of the aspect ratio and gives every piece its area again; it
 * runs when the layout, the view size or the ratio changes. onDraw calls the base drawing, then
 * draws each piece with the shared padding and corner value, then outlines the selected piece. The
 * constructor locks the base layout, so touches reach the piece handling here; while unlocked they
 * go to ImageEditorLayout. createBitmap renders the same drawing, cropped to the box.
 */
package com.bramerel.maker.collagepro.activity.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.puzzle.PuzzlePiece;
import app.sticker.ImageEditorLayout;
import ratio.AspectRatio;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid collage: the photos fill the areas of a puzzle layout, with stickers and text on top.
 * A tap selects a photo (piece mode); dragging pans it, or swaps it with the photo it is dropped on.
 */
public class PuzzleView extends ImageEditorLayout {

    public interface PieceModeListener {
        void showPieceMode();
    }

    public PuzzleState puzzleLayout;
    public final ArrayList<PuzzlePiece> pieces = new ArrayList<>();
    /**
     * Gap between areas, given to the layout's spacing and to each piece's draw.
     */
    public float piecePadding;
    public float pieceRadian;
    public AspectRatio aspectRatio = new AspectRatio(1, 1);
    public boolean touchEnable = true;
    /** 0 colour, 1 drawable, 2 image. */
    public int backgroundResourceMode;
    /**
     * The selected piece, outlined in onDraw; createBitmap clears it.
     */
    public PuzzlePiece handlingPiece;
    public PieceModeListener pieceModeListener;
    /**
     * The aspect-ratio box set by relayout; createBitmap uses its size and position.
     */
    public final RectF bounds = new RectF();
    public final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The piece under the finger at touch down; while null, moves pan nothing.
     */
    public PuzzlePiece downPiece;
    /**
     * The touch-down point, used only to tell a tap from a drag on release.
     */
    public float downX;
    public float downY;
    /**
     * The previous point, used for the drag steps.
     */
    public float lastX;
    public float lastY;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
        selectPaint.setColor(Color.parseColor("#FF4081"));
        // Starts locked, so touches select, pan and swap pieces instead of going to the base
        // layout.
        setLocked(true);
    }

    public PuzzleState getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleState layout) {
        puzzleLayout = layout;
        relayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayout();
    }

    /** Lays the layout out in the largest box of the aspect ratio centred in the view. */
    public void relayout() {
        if (puzzleLayout == null) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // For a 1080x1500 view at 4:5, r = 0.8 and bh = 1350, which fits, so the box is 1080x1350
        // at top 75. At 1:2, bh = 2160 is too tall, so the box becomes 750x1500 at left 165.
        float r = (float) aspectRatio.width / aspectRatio.height;
        float bw = w;
        float bh = w / r;
        if (bh > h) {
            bh = h;
            bw = h * r;
        }
        bounds.set((w - bw) / 2f, (h - bh) / 2f, (w + bw) / 2f, (h + bh) / 2f);
        puzzleLayout.setBounds(bounds);
        puzzleLayout.render();
        puzzleLayout.setSpacing(piecePadding);
        puzzleLayout.onPrepared();
        for (int i = 0; i < pieces.size(); i++) {
            // The modulo keeps the index in range when there are more pieces than the new layout
            // has areas, so pieces then share areas.
            pieces.get(i).area = puzzleLayout.getPiece(i % puzzleLayout.getCount());
            pieces.get(i).fill();
        }
        invalidate();
    }

    public int getAreaCount() {
        return puzzleLayout == null ? 0 : puzzleLayout.getCount();
    }

    public void addPiece(Bitmap bitmap) {
        // Adds at most one piece per area, and nothing before a layout is set.
        if (puzzleLayout == null || pieces.size() >= puzzleLayout.getCount()) {
            return;
        }
        // The new piece takes the next area index, matching the order relayout uses.
        pieces.add(new PuzzlePiece(new BitmapDrawable(getResources(), bitmap), puzzleLayout.getPiece(pieces.size())));
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return pieces;
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        if (puzzleLayout != null) {
            puzzleLayout.setSpacing(padding);
        }
        invalidate();
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        relayout();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Records mode 0 so that getBackgroundResourceMode reports a plain colour.
        backgroundResourceMode = 0;
        super.setBackgroundColor(color);
    }

    /** A drawable (mode 1) or a photo (mode 2) behind the pieces. */
    public void setPuzzleBackground(Drawable drawable, int mode) {
        backgroundResourceMode = mode;
        setBackground(drawable);
    }

    public PuzzlePiece findPiece(float x, float y) {
        for (PuzzlePiece piece : pieces) {
            // Returns the first piece in list order whose area holds the point, or null for gaps
            // and the border.
            if (piece.area.contains(x, y)) {
                return piece;
            }
        }
        return null;
    }

    public void setHandlingPiece(PuzzlePiece piece) {
        handlingPiece = piece;
        invalidate();
    }

    /** Turns or mirrors the selected photo (see PuzzlePiece.postMatrix). */
    public void transformHandlingPiece(float degrees, float scaleX, float scaleY) {
        if (handlingPiece != null) {
            handlingPiece.postMatrix(degrees, scaleX, scaleY);
            invalidate();
        }
    }

    public void replaceHandlingPiece(Bitmap bitmap) {
        if (handlingPiece != null) {
            handlingPiece.setDrawable(new BitmapDrawable(getResources(), bitmap));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (PuzzlePiece piece : pieces) {
            piece.draw(canvas, piecePadding, pieceRadian);
        }
        if (handlingPiece != null) {
            canvas.drawPath(handlingPiece.area.getPath(piecePadding), selectPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            // While unlocked, the base layout handles every touch.
            return super.onTouchEvent(event);
        }
        if (!touchEnable) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPiece = findPiece(x, y);
                downX = lastX = x;
                downY = lastY = y;
                // Returning false when the touch misses every piece means the rest of that gesture
                // is not delivered here.
                return downPiece != null;
            case MotionEvent.ACTION_MOVE:
                if (downPiece != null) {
                    // Dragging pans the photo inside its own area by the finger's step.
                    downPiece.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                PuzzlePiece target = findPiece(x, y);
                // Dropped on a different piece: the two pieces swap drawable and source, and the
                // selection moves to the target, which now shows the dragged photo.
                if (downPiece != null && target != null && target != downPiece) {
                    Drawable dropped = downPiece.drawable;
                    Drawable droppedSource = downPiece.source;
                    downPiece.setDrawable(target.drawable);
                    downPiece.source = target.source;
                    target.setDrawable(dropped);
                    target.source = droppedSource;
                    setHandlingPiece(target);
                } else if (downPiece != null && Math.hypot(x - downX, y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    setHandlingPiece(downPiece);
                    if (pieceModeListener != null) {
                        pieceModeListener.showPieceMode();
                    }
                }
                // Cleared so that stray moves before the next touch down are ignored.
                downPiece = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The collage as shown, cut to the layout's box, without selection marks. */
    public Bitmap createBitmap() {
        // Clears both selections so the outline and the sticker marks are left out of the picture;
        // they stay cleared afterwards.
        handlingPiece = null;
        setHandlingSticker(null);
        // At least 1x1, because Bitmap.createBitmap rejects zero sizes, as the box has before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) bounds.width()), Math.max(1, (int) bounds.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Moves the box's top-left corner to the bitmap's origin, so anything outside the box
        // falls off the bitmap.
        canvas.translate(-bounds.left, -bounds.top);
        draw(canvas);
        return bitmap;
    }
}
