/*
 * Pairs a horizontal RecyclerView with a ViewPager through Adapter, which holds the highlighted
 * tab index and refreshes only the old and the new tab row when it changes. setUpWithAdapter seeds
 * that index from the pager's current page, listens for page scrolls and selections, and only then
 * attaches the adapter. Scrolling updates the highlight continuously, and a completed page
 * selection also scrolls the strip to the tab.
 */
package com.bramerel.maker.collagepro.activity.puzzle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A horizontal strip of tabs for a ViewPager: a tab tap shows its page, and paging moves the
 * selected tab (to the next tab once the page offset passes the position threshold).
 */
public class RecyclerTabLayout extends RecyclerView {
    public Adapter<?> tabAdapter;
    /**
     * Scrolling from page 2 with an offset of 0.7 highlights tab 3; at 0.5 tab 2 stays
     * highlighted.
     */
    public float positionThreshold = 0.6f;

    /** Tab adapter bound to the pager whose pages it names. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public final ViewPager viewPager;
        public int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public void setCurrentIndicatorPosition(int position) {
            if (position != indicatorPosition) {
                int old = indicatorPosition;
                indicatorPosition = position;
                // Both rows are rebound, so the old tab loses its highlight and the new one gains
                // it.
                notifyItemChanged(old);
                notifyItemChanged(position);
            }
        }

        public int getCurrentIndicatorPosition() {
            return indicatorPosition;
        }
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Without an item animator, those row updates redraw at once with no change animation.
        setItemAnimator(null);
    }

    public void setUpWithAdapter(final Adapter<?> adapter) {
        this.tabAdapter = adapter;
        adapter.indicatorPosition = adapter.getViewPager().getCurrentItem();
        adapter.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int shown = positionOffset > positionThreshold ? position + 1 : position;
                // On the last page position + 1 would pass the final tab, so no update is made.
                if (shown < adapter.getItemCount()) {
                    adapter.setCurrentIndicatorPosition(shown);
                }
            }

            @Override
            public void onPageSelected(int position) {
                adapter.setCurrentIndicatorPosition(position);
                // Brings the selected tab into view in the strip.
                scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setAdapter(adapter);
    }

    public void setPositionThreshold(float threshold) {
        this.positionThreshold = threshold;
    }
}
