/*
 * A ViewPager that shows picker items as a carousel. It sizes its height to its tallest child,
 * uses a negative page margin derived from an XML spacing value so neighbouring pages crowd into
 * view, and keeps every page alive. PickerItem is the common shape of the two item kinds, an image
 * from a BitmapDrawable or a text value, which CarouselAdapter turns into views.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.collage.util.DensityConverter;
import app.database.DatabaseUtils;

public class CarouselPicker extends ViewPager {
    public final Context context;
    /**
     * Spacing in dp from the first ITEM_WIDTH_ATTRS entry: 15 when that attribute is missing, and
     * 0 when no attributes are given.
     */
    public int spacingDp;

    public interface PickerItem {
        Drawable getDrawable();
        Bitmap getBitmap();
        String getText();
        boolean isDrawable();
    }
    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Children may draw outside their own bounds, and fading edges are turned off.
        this.setClipChildren(false);
        this.setFadingEdgeLength(0);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, DatabaseUtils.ITEM_WIDTH_ATTRS);
            spacingDp = ta.getInteger(0, 15);
            ta.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured with an unspecified height and the tallest result becomes the
        // pager's exact height; with no children the height is 0.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spacing in pixels minus the pager's own width, so the margin is negative and is
        // recomputed on every measure pass. If the spacing converts to 45 px on a 1080 px pager,
        // the margin is -1035 and successive pages start 45 px apart.
        int pageMargin = DensityConverter.dpToPx(context, spacingDp) - getMeasuredWidth();
        setPageMargin(pageMargin);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Making the offscreen limit equal the item count keeps every page instantiated. The
        // adapter must be non-null, ViewPager raises a count below 1 to 1, and items added later
        // do not raise the limit.
        setOffscreenPageLimit(adapter.getCount());
    }

    public static final class DrawableItem implements PickerItem
    {
        public final Drawable drawable;
        public final Bitmap bitmap;

        /**
         * The drawable must be a BitmapDrawable or the cast throws; its bitmap is read once, here.
         */
        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            this.bitmap = bitmapDrawable.getBitmap();
        }

        @Override
        public final boolean isDrawable() {
            return true;
        }

        @Override
        public final String getText() {
            return null;
        }

        @Override
        public final Drawable getDrawable() {
            return drawable;
        }

        @Override
        public final Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Holds a text value that CarouselAdapter parses as a colour; it reports no drawable and no
     * bitmap.
     */
    public static final class TextItem implements PickerItem
    {
        public final String text;

        public TextItem(String text) {
            this.text = text;
        }

        @Override
        public final boolean isDrawable() {
            return false;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final Drawable getDrawable() {
            return null;
        }

        @Override
        public final Bitmap getBitmap() {
            return null;
        }
    }
}
