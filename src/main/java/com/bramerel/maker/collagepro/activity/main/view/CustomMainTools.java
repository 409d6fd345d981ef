/*
 * Builds a tool button from XML. The constructor reads an optional background, label, colour and
 * size from the styled attributes, inflates an icon-over-label layout into itself, and applies
 * those values to the two child views. Only the two-argument XML constructor exists, so the view
 * is created through layout inflation.
 */
package com.bramerel.maker.collagepro.activity.main.view;

import app.database.DatabaseUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import com.bramerel.maker.collagepro.R;

/**
 * Compound view showing an icon above a label, both styled from DatabaseUtils.TITLE_ITEM_ATTRS (0
 * background, 1 text, 2 color, 3 size).
 */
public class CustomMainTools extends FrameLayout {

    public CustomMainTools(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, DatabaseUtils.TITLE_ITEM_ATTRS);
        Drawable background = typedArray.getDrawable(0);
        // Colour falls back to the white colour resource when the attribute is missing.
        int color = typedArray.getColor(2, ContextCompat.getColor(context, R.color.white));
        // Pixel size divided by the density scale
        float textSize = typedArray.getDimensionPixelSize(3, 12)
                / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
        String label = typedArray.getString(1);
        LayoutInflater.from(context).inflate(R.layout.layout_button_tool_custom, this, true);
        AppCompatImageView iconView = findViewById(R.id.ic_view);
        AppCompatTextView textView = findViewById(R.id.tv_name);
        // The background goes on the icon view, not on this frame; without the attribute the icon
        // keeps whatever the inflated layout gives it.
        if (background != null) {
            iconView.setBackgroundDrawable(background);
        }
        // A missing label leaves the text from the inflated layout in place.
        if (label != null) {
            textView.setText(label);
        }
        // setTextSize(float) takes scaled-pixel units, hence the division by densityDpi/160: at
        // 480 dpi a 36 px attribute becomes 12, while a missing attribute uses the 12 px fallback
        // and becomes 4.
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        // Recycled only after every index has been read; the TypedArray must not be touched after
        // this.
        typedArray.recycle();
    }
}
