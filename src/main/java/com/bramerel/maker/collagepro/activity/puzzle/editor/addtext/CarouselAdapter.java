/*
 * Supplies ViewPager pages for a CarouselPicker item list, one inflated view per item. A drawable
 * item shows its image in the icon view; a text item is parsed as a colour string and painted as
 * the background of the colour view. Each page object is the view itself, so the pager matches
 * pages by identity and destroyItem removes them directly.
 */
package com.bramerel.maker.collagepro.activity.puzzle.editor.addtext;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bramerel.maker.collagepro.R;

import java.util.List;

public final class CarouselAdapter extends PagerAdapter {
    public final List<CarouselPicker.PickerItem> items;
    public int layoutRes;
    public final Context context;

    /**
     * Keeps the given list rather than a copy; layoutRes starts as the carousel item layout and,
     * being public, can be changed before pages are created.
     */
    public CarouselAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        this.layoutRes = R.layout.puzzle_carousel_picker;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view = (ViewGroup) LayoutInflater
                .from(context)
                .inflate(layoutRes, container, false);

        ImageView imageView = view.findViewById(R.id.icon);
        ImageView colorView = view.findViewById(R.id.color);
        CarouselPicker.PickerItem item = items.get(position);
        imageView.setVisibility(View.VISIBLE);

        // A non-drawable item with null text leaves the icon visible with no image set and the
        // colour view as the layout defines it.
        if (item.isDrawable()) {
            imageView.setVisibility(View.VISIBLE);
            colorView.setVisibility(View.GONE);
            imageView.setImageDrawable(item.getDrawable());
        } else {
            if (item.getText() != null) {
                imageView.setVisibility(View.GONE);
                colorView.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException for text that is not a colour
                // string such as "#FF00FF", so text items must hold colour strings.
                colorView.setBackgroundColor(Color.parseColor(item.getText()));
            }
        }

        view.setTag(position);
        // The page adds itself to the container here because PagerAdapter expects instantiateItem
        // to do so and destroyItem to undo it.
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
