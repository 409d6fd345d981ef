/*
 * Turns swiping through the colour carousel into the collage's pattern colour: during a scroll the
 * collage is set to background mode 0, the background list's selection is cleared, and the colour
 * comes from the carousel item nearest the scroll position.
 */
package app.callback;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import app.collage.CollageView;
import background.BackgroundAdapter;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;
import com.bramerel.maker.collagepro.activity.puzzle.editor.addtext.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager listener for background carousel
 */
public final class CarouselPageListener implements ViewPager.OnPageChangeListener {
    
    public final FreeStyleActivity activity;
    /**
     * Each item is cast to CarouselPicker.PickerItem and its text is parsed as a colour.
     */
    public final List items;

    
    public CarouselPageListener(FreeStyleActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }
    
    @Override
    public void onPageSelected(int position) {
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is 0 when a page rests exactly in place, so nothing changes until a scroll is
        // under way.
        if (positionOffset > 0.0f) {
            CollageView collageView=activity.collageView;

            collageView.setBackgroundMode(0);

            BackgroundAdapter backgroundAdapter=activity.backgroundAdapter;
            backgroundAdapter.selectedPosition = -1;
            backgroundAdapter.notifyItemChanged(backgroundAdapter.previousPosition);
            // Rounding picks the nearer page: position 2 with offset 0.6 gives item 3, with 0.4
            // item 2. Color.parseColor throws IllegalArgumentException on text that is not a
            // colour.
            collageView.setPatternPaintColor(Color.parseColor(((CarouselPicker.PickerItem) items.get(Math.round(position + positionOffset))).getText()));
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
