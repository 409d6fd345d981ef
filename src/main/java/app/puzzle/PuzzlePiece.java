package app.puzzle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import pieces.PieceItem;

/**
 * One photo of the grid collage, filling one area of the layout. Its matrix places the photo in
 * the view; the area's outline clips it.
 */
public class PuzzlePiece {
    public Drawable drawable;
    /** The photo before the main filter tool; a filter always starts from it. */
    public Drawable source;
    public PieceItem area;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PuzzlePiece(Drawable drawable, PieceItem area) {
        this.drawable = drawable;
        this.source = drawable;
        this.area = area;
        fill();
    }

    public Bitmap getBitmap() {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    /** Centre-crops the photo into the area's bounds. */
    public void fill() {
        matrix.reset();
        cover();
    }

    /** Scales the photo as the matrix shows it about its centre, and centres it, so that it just covers the area. */
    private void cover() {
        RectF r = area.getBounds();
        RectF shown = new RectF(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
        matrix.mapRect(shown);
        float scale = Math.max(r.width() / shown.width(), r.height() / shown.height());
        matrix.postScale(scale, scale, shown.centerX(), shown.centerY());
        matrix.postTranslate(r.centerX() - shown.centerX(), r.centerY() - shown.centerY());
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.source = drawable;
        fill();
    }

    /** Turns (degrees) or mirrors (scaleX/scaleY = -1) the photo about the area's centre, then centre-crops it into the area again. */
    public void postMatrix(float degrees, float scaleX, float scaleY) {
        RectF r = area.getBounds();
        matrix.postRotate(degrees, r.centerX(), r.centerY());
        matrix.postScale(scaleX, scaleY, r.centerX(), r.centerY());
        cover();
    }

    public void draw(Canvas canvas, float padding, float radian) {
        BitmapShader shader = new BitmapShader(getBitmap(), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        paint.setPathEffect(radian > 0 ? new CornerPathEffect(radian) : null);
        canvas.drawPath(area.getPath(padding), paint);
    }
}
