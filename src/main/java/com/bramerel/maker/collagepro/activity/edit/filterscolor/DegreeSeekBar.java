/*
 * Draws a horizontal degree ruler and turns horizontal drags into whole-degree steps, keeping the
 * value clamped to a settable range. A drag accumulates pixel movement, converts whole multiples
 * of stepPx into degree changes and carries the leftover forward; the listener hears start, each
 * changed value and end. setCurrentDegrees moves the value without notifying the listener.
 */
package com.bramerel.maker.collagepro.activity.edit.filterscolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler: dragging it moves the current degree within the range (-50..50 unless set) and
 * reports each step to the scrolling listener.
 */
public class DegreeSeekBar extends View {
    public ScrollingListener scrollingListener;
    public int minDegrees = -50;
    public int maxDegrees = 50;
    public int currentDegrees;
    /**
     * Pixels of drag per degree: 8 dp, for example 24 px at density 3.0.
     */
    public float stepPx;
    private float lastX;
    private float dragRemainder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stepPx = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setScrollingListener(ScrollingListener listener) {
        this.scrollingListener = listener;
    }

    public void setRange(int min, int max) {
        this.minDegrees = min;
        this.maxDegrees = max;
        // Re-clamps the current value into the new range.
        setCurrentDegrees(currentDegrees);
    }

    /** Moves the ruler without telling the listener. */
    public void setCurrentDegrees(int degrees) {
        this.currentDegrees = Math.max(minDegrees, Math.min(maxDegrees, degrees));
        invalidate();
    }

    public int getCurrentDegrees() {
        return currentDegrees;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down makes the view receive the following move and up events.
                lastX = event.getX();
                dragRemainder = 0;
                if (scrollingListener != null) {
                    scrollingListener.onScrollStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left adds and dragging right subtracts. The cast truncates toward zero
                // and the used part is removed, so the remainder carries on: with stepPx 24, a 60
                // px left drag gives 2 steps and keeps 12 px, while -61 px gives -2 steps and
                // keeps -13 px.
                dragRemainder += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (dragRemainder / stepPx);
                if (steps != 0) {
                    dragRemainder -= steps * stepPx;
                    int old = currentDegrees;
                    setCurrentDegrees(currentDegrees + steps);
                    // The listener hears only changes that survive clamping; pushing past either
                    // end sends nothing.
                    if (old != currentDegrees && scrollingListener != null) {
                        scrollingListener.onScroll(currentDegrees);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);
        for (int d = minDegrees; d <= maxDegrees; d++) {
            // One tick per degree, shifted so the current degree sits at the centre; every tenth
            // degree (0, ±10, …) is drawn twice as tall.
            float x = cx + (d - currentDegrees) * stepPx;
            float h = d % 10 == 0 ? cy / 2 : cy / 4;
            canvas.drawLine(x, cy - h, x, cy + h, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cy / 2);
        canvas.drawText(String.valueOf(currentDegrees), cx, cy / 3 + paint.getTextSize() / 3, paint);
        paint.setColor(Color.YELLOW);
        paint.setStrokeWidth(4);
        canvas.drawLine(cx, cy - cy / 2, cx, cy + cy / 2, paint);
    }
}
