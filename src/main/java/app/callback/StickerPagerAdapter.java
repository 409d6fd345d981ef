package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;
import app.adapter.StickerAdapter;
import app.collage.util.StickerLibrary;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivityOld;

/**
 * Pager of sticker category pages. The 13 returned by getCount() must match the cases in
 * instantiateItem(): each position from 0 to 12 picks one StickerLibrary path list. Adding a
 * category means changing both.
 */
public final class StickerPagerAdapter extends PagerAdapter {
    public final int itemSize;
    public final EditImageActivityOld activity;

    public StickerPagerAdapter(EditImageActivityOld editImageActivity, int itemSize) {
        this.activity = editImageActivity;
        this.itemSize = itemSize;
    }

    /**
     * obj is the view instantiateItem() returned, and the container is assumed to be a ViewPager.
     */
    @Override
    public final void destroyItem(ViewGroup view, int position, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // Must equal the number of cases in instantiateItem(). A larger count yields blank pages.
        return 13;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the root's layout_ attributes are not applied. The view is
        // added to the container explicitly further down.
        View inflate = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.puzzle_sticker_items, null, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // Every category grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        // A position outside 0 to 12 leaves the grid without an adapter, so that page shows empty.
        switch (position) {
            case 0:
                // Every page gets the same itemSize and the activity in two roles; only the
                // path list depends on position.
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.catPaths(), this.itemSize, this.activity));
                break;
            case 1:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.cheekPaths(), this.itemSize, this.activity));
                break;
            case 2:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.diademPaths(), this.itemSize, this.activity));
                break;
            case 3:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.eyePaths(), this.itemSize, this.activity));
                break;
            case 4:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.giddyPaths(), this.itemSize, this.activity));
                break;
            case 5:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.glassesPaths(), this.itemSize, this.activity));
                break;
            case 6:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.tiePaths(), this.itemSize, this.activity));
                break;
            case 7:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.heardPaths(), this.itemSize, this.activity));
                break;
            case 8:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.emojiPaths(), this.itemSize, this.activity));
                break;
            case 9:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.textPaths(), this.itemSize, this.activity));
                break;
            case 10:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.otherPaths(), this.itemSize, this.activity));
                break;
            case 11:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.musclePaths(), this.itemSize, this.activity));
                break;
            case 12:
                recyclerView.setAdapter(new StickerAdapter(this.activity, StickerLibrary.tatooPaths(), this.itemSize, this.activity));
                break;
        }
        // The same view is added to the container and returned, which is what isViewFromObject() compares
        // against.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches its object only when both are the same view, since instantiateItem() returns the page
        // view itself.
        return view.equals(obj);
    }
}
