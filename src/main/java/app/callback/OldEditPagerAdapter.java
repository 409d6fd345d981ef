/*
 * Pager adapter for EditImageActivityOld that shows one page per StickerLibrary group. Each page
 * inflates a four-column grid of that group's frame paths, and its StickerAdapter reports taps
 * back to the activity itself. The inflated view is both the page added to the pager and the key
 * that isViewFromObject matches and destroyItem removes.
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
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

import java.util.ArrayList;
import java.util.List;

import app.adapter.StickerAdapter;

import androidx.viewpager.widget.PagerAdapter;

public final class OldEditPagerAdapter extends PagerAdapter {
    private final EditImageActivityOld activity;
    private final int itemSize;

    public OldEditPagerAdapter(EditImageActivityOld activity, int itemSize) {
        this.activity = activity;
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        // The group list is built here and built again in instantiateItem, which indexes it by
        // page, so both must give the same groups in the same order.
        return StickerLibrary.buildStickerGroups().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, so only that exact view object matches.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        View stickerContainer = LayoutInflater.from(activity.getBaseContext())
                .inflate(R.layout.puzzle_sticker_items, null, false);
        RecyclerView rvSticker = stickerContainer.findViewById(R.id.rv);
        rvSticker.setHasFixedSize(true);
        rvSticker.setLayoutManager(new GridLayoutManager(activity, 4));
        StickerLibrary.StickerGroup stickerGroup =
                StickerLibrary.buildStickerGroups().get(page);
        List<String> framePaths = stickerGroup.framePaths;
        // Null framePaths becomes an empty list, so such a group shows an empty grid.
        List<String> frames = (framePaths == null) ? new ArrayList<String>() : framePaths;
        // The activity serves as both the context and the StickerAdapter.Listener, so a tap goes
        // straight to EditImageActivityOld.
        rvSticker.setAdapter(new StickerAdapter(activity, frames, itemSize, activity));
        container.addView(stickerContainer);
        return stickerContainer;
    }

}
