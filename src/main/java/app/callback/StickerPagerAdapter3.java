package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.AddTextActivity;

import java.util.ArrayList;
import java.util.List;

import assets.StickerAssets;
import pager.BasePagerAdapter;
import stickerlist.StickerAdapter;

/**
 * One page per sticker category. Each page is a four-column grid of that category's sticker paths.
 */
public final class StickerPagerAdapter3 extends BasePagerAdapter {

    public final AddTextActivity activity;
    public final StickerAdapter.StickerClickListener stickerListener;
    public final int categoryIndex;

    public StickerPagerAdapter3(AddTextActivity addTextActivity, int i, StickerSelectListener selectListener) {
        this.activity = addTextActivity;
        this.categoryIndex = i;
        this.stickerListener = selectListener;
    }

    @Override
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
        // Read from StickerAssets on every call. instantiateItem indexes the same list, so both
        // must see the same categories.
        return StickerAssets.getCategories().size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        AddTextActivity addTextActivity = this.activity;
        View inflate = LayoutInflater.from(addTextActivity.getBaseContext()).inflate(R.layout.puzzle_sticker_items, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(addTextActivity, 4));
        List<String> list = ((StickerAssets.Category) StickerAssets.getCategories().get(i)).paths;
        // A category with null paths gets an empty page instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }
        // Passes the fixed categoryIndex from construction, not the page index i.
        recyclerView.setAdapter(new StickerAdapter(addTextActivity, list, this.categoryIndex, this.stickerListener));
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // The inflated page view is itself the key object.
        return view.equals(obj);
    }
}
