/*
 * Supplies ViewPager pages of sticker grids for FreeStyleActivity. getCount and instantiateItem
 * both call StickerLibrary.buildStickerGroups(), so page positions stay valid only while that list
 * keeps the same order and size between calls. Each page is one inflated layout holding a
 * four-column RecyclerView fed by a StickerAdapter. That view is both added to the container and
 * returned as the page key, and destroyItem and isViewFromObject rely on that identity.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StickerAdapter;
import app.collage.util.StickerLibrary;
import screen.ScreenInfo;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page is a sticker grid for one sticker group. Its position indexes the list from
 * StickerLibrary.buildStickerGroups(), which is rebuilt on every page creation and count query.
 */
public final class FreeStyleStickerPagerAdapter extends PagerAdapter {
    /**
     * The activity serves as the context for inflation and the grid, and is also passed to
     * StickerAdapter as its last argument.
     */
    public final FreeStyleActivity activity;
    public FreeStyleStickerPagerAdapter(final FreeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object instantiateItem(
            @NonNull final ViewGroup container,
            final int position) {
        final FreeStyleActivity activity = this.activity;

        // The layout is inflated with no parent and added to the container by hand. The same view
        // is returned as the page key that isViewFromObject compares.
        @SuppressLint("InflateParams") View layout = LayoutInflater.from(activity.getBaseContext()).inflate(
                R.layout.puzzle_sticker_items, null, false);
        RecyclerView recyclerView = layout.findViewById(R.id.rv);
        // Fixed size tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        // The grid uses four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        List<StickerLibrary.StickerGroup> stickerGroups = StickerLibrary.buildStickerGroups();
        // A position at or beyond the group count throws IndexOutOfBoundsException from get.
        List<String> frames = stickerGroups.get(position).framePaths;

        // A group without frame paths gets an empty list, so its page shows an empty grid instead
        // of failing.
        if (frames == null) {
            frames = new ArrayList<>();
        }

        // ScreenInfo.screenWidth is passed to the adapter as its width argument.
        StickerAdapter stickerAdapter = new StickerAdapter(activity, frames,
                ScreenInfo.screenWidth, activity);
        recyclerView.setAdapter(stickerAdapter);
        container.addView(layout);

        return layout;
    }

    @Override
    public final void destroyItem(
            @NonNull final ViewGroup container,
            final int position,
            @NonNull final Object object) {
        // The page key is the page view itself, so removing it detaches exactly what instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        // Rebuilds the group list on every call, and the count is whatever the current build
        // returns.
        return StickerLibrary.buildStickerGroups().size();
    }

    @Override
    public final boolean isViewFromObject(final View page, final Object object) {
        // A page matches only its own key, because instantiateItem returns the view it created.
        return page.equals(object);
    }
}
