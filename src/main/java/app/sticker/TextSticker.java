/*
 * Renders a TextStyle once, in the constructor, into a fixed-size ARGB bitmap by measuring, laying
 * out and drawing an off-screen TextView. Drawing, size and drawable calls all work from that
 * bitmap afterwards, so the text is never laid out again and later changes to style do not show.
 * Only alpha varies per draw, through the shared paint.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.collage.util.DensityConverter;
import app.util.FontManager;

import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.TextStyle;

/**
 * A text sticker: the style from the text dialog is laid out in a TextView the same way the
 * dialog's preview shows it, and the result is drawn as a bitmap.
 */
public class TextSticker extends Sticker {
    public final Context context;
    public final TextStyle style;
    /** Colour of the frame drawn around this sticker while it is selected; 0 = the default. */
    public int borderColor;
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int alpha = 255;

    public TextSticker(Context context, TextStyle style) {
        this.context = context;
        this.style = style;
        TextView view = new TextView(context);
        view.setText(style.text);
        FontManager.applyFont(context, view, style.fontPath);
        view.setTextSize(style.fontSize);
        // The alpha inside style.color is replaced by textAlpha; for example, color 0xFF112233
        // with textAlpha 128 gives 0x80112233.
        view.setTextColor(Color.argb(style.textAlpha, Color.red(style.color), Color.green(style.color), Color.blue(style.color)));
        view.setTextAlignment(style.textAlignment);
        // The layer switch and the shader apply only when a shader is given; without one the text
        // keeps the solid colour set above.
        if (style.shader != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.getPaint().setShader(style.shader);
        }
        if (style.shadow != null) {
            view.setShadowLayer(style.shadow.radius, style.shadow.dx, style.shadow.dy, style.shadow.shadowColor);
        }
        // Padding is stored in dp and converted to pixels here, so the bitmap grows by twice each
        // converted value on each axis.
        int padH = DensityConverter.dpToPx(context, style.paddingHorizontal);
        int padV = DensityConverter.dpToPx(context, style.paddingVertical);
        view.setPadding(padH, padV, padH, padV);
        if (style.backgroundEnabled) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(style.backgroundAlpha, Color.red(style.colorBackground), Color.green(style.colorBackground), Color.blue(style.colorBackground)));
            background.setCornerRadius(DensityConverter.dpToPx(context, style.backgroundRadius));
            view.setBackground(background);
        }
        // With fullScreen and a known measuredWidth the width is fixed and long text wraps inside
        // it; otherwise the view takes its natural text width. Height is always unconstrained.
        int widthSpec = style.fullScreen && style.measuredWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(style.measuredWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The floor of 1 keeps Bitmap.createBitmap from throwing on a zero measured width or
        // height.
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        // Measuring alone gives the view no bounds; layout sets them, and draw needs them.
        view.layout(0, 0, w, h);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    @Override
    public void draw(Canvas canvas) {
        // Alpha is pushed into the shared paint on every draw, so setAlpha takes effect without
        // redrawing the bitmap.
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        // Each call wraps the same bitmap in a new drawable.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }
}
