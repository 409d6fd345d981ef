/*
 * Pairs a drawable with a corner slot and an IconEvent. The owning canvas sets x and y to a corner
 * of the selected sticker and calls draw. On a touch it uses contains to decide whether this icon
 * receives the gesture.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import app.sticker.ImageEditorLayout;

/**
 * A control drawn at one corner of the selected sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom); touching it runs its {@link #iconEvent}.
 */
public class StickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public IconEvent iconEvent;
    /** Centre of the icon in view coordinates, set each time the icons are drawn. */
    public float x;
    public float y;
    /**
     * Half the drawn side in pixels; it is also the base of the touch radius.
     */
    public float radius = 30f;

    /** What an icon does; the canvas hands it the touch that started on the icon. */
    public interface IconEvent {
        void onActionDown(ImageEditorLayout layout, MotionEvent event);

        void onActionMove(ImageEditorLayout layout, MotionEvent event);

        void onActionUp(ImageEditorLayout layout, MotionEvent event);
    }

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    /**
     * Draws a square of side 2 × radius centred on (x, y): radius 30 at (100, 100) gives bounds
     * 70..130. The drawable must not be null.
     */
    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Accepts touches up to 1.2 × radius from the centre, since 1.44 is 1.2 squared; that is
        // 36 px for the default 30, a little beyond the drawn icon.
        return dx * dx + dy * dy <= radius * radius * 1.44f;
    }
}
