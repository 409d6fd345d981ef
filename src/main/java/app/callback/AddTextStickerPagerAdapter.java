/*
 * Feeds a ViewPager with sticker pages built from StickerLibrary's category list. For each
 * position it inflates a page layout and puts a four-column grid RecyclerView on it, backed by a
 * StickerAdapter with that category's paths. It then adds the page to the container and returns
 * the page view as its key. isViewFromObject matches on that key, and destroyItem removes the page
 * again. Tap handling and cell size come from the listener and itemSize given at construction.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StickerAdapter;
import app.collage.util.StickerLibrary;

/**
 * One page per sticker category. Each page is a four-column grid of that category's sticker paths.
 */
public final class AddTextStickerPagerAdapter extends PagerAdapter {

    public final AddTextActivity activity;
    public final StickerAdapter.Listener stickerListener;
    /**
     * Cell size passed unchanged to every page's StickerAdapter.
     */
    public final int itemSize;

    public AddTextStickerPagerAdapter(AddTextActivity activity, int itemSize, StickerAdapter.Listener stickerListener) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.stickerListener = stickerListener;
    }

    /**
     * The cast requires the container to be a ViewPager, and the object must be the page view
     * returned by instantiateItem.
     */
    public final void removePage(View view, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removal assumes the container is a ViewPager.
        removePage(viewGroup, obj);
    }

    @Override
    public final int getCount() {
        // Read from StickerLibrary on every call. instantiateItem indexes the same list, so both
        // must see the same categories.
        return StickerLibrary.buildStickerGroups().size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        AddTextActivity addTextActivity = this.activity;
        // Inflated without a parent so that the page can be added to the container explicitly
        // further down.
        View inflate = LayoutInflater.from(addTextActivity.getBaseContext()).inflate(R.layout.puzzle_sticker_items, null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(addTextActivity, 4));
        List<String> list = StickerLibrary.buildStickerGroups().get(position).framePaths;
        // A category with null paths gets an empty page instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Passes the fixed itemSize from construction, not the page position.
        recyclerView.setAdapter(new StickerAdapter(addTextActivity, list, this.itemSize, this.stickerListener));
        // The page must be in the container before it is returned, because the pager later matches
        // this same object against its child views.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The inflated page view is itself the key object.
        return view.equals(obj);
    }
}
