/*
 * ViewPager adapter for FrameActivity that shows one page per sticker group from StickerLibrary.
 * Each page is a freshly inflated four-column grid whose StickerAdapter gets that group's frame
 * paths, the item size and the FrameStickerCallback passed in here. The inflated view is added to
 * the pager and returned as the page key, and destroyItem later removes that same view.
 */
package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.collage.util.StickerLibrary;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.FrameActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StickerAdapter;

import androidx.viewpager.widget.PagerAdapter;

public final class FramePagerAdapter extends PagerAdapter {
    private final FrameActivity activity;
    /**
     * Passed unchanged to every page's StickerAdapter as its item size.
     */
    private final int itemSize;
    private final StickerAdapter.Listener itemListener;

    public FramePagerAdapter(FrameActivity activity, int itemSize, FrameStickerCallback itemListener) {
        this.activity = activity;
        this.itemSize = itemSize;
        this.itemListener = itemListener;
    }

    @Override
    public int getCount() {
        // The group list is built anew here and again in instantiateItem, which indexes it by
        // page, so both calls must yield lists of the same length and order.
        return StickerLibrary.buildStickerGroups().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself, so a view matches only that same object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        // Inflated with no parent; it reaches the pager only through container.addView below.
        View stickerContainer = LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.puzzle_sticker_items, null, false);
        RecyclerView rvSticker = stickerContainer.findViewById(R.id.rv);
        rvSticker.setHasFixedSize(true);
        rvSticker.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 4));
        StickerLibrary.StickerGroup stickerGroup =
                StickerLibrary.buildStickerGroups().get(page);
        List<String> framePaths = stickerGroup.framePaths;
        // A group with null framePaths gives an empty grid instead of a null list.
        List<String> frames = (framePaths == null) ? new ArrayList<String>() : framePaths;
        rvSticker.setAdapter(new StickerAdapter(activity, frames, itemSize, itemListener));
        container.addView(stickerContainer);
        // The returned page view is also the key that isViewFromObject compares against.
        return stickerContainer;
    }

    /**
     * The container is cast to ViewPager, so this adapter only works when attached to one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
