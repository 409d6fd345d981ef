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
    public final int categoryIndex;
    public final EditImageActivityOld activity;

    public StickerPagerAdapter(EditImageActivityOld editImageActivity, int categoryIndex) {
        this.activity = editImageActivity;
        this.categoryIndex = categoryIndex;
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
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // Every category grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 4));
        // A position outside 0 to 12 leaves the grid without an adapter, so that page shows empty.
        switch (position) {
            case 0:
                EditImageActivityOld editImageActivity = this.activity;
                // Every page gets the same categoryIndex and the activity in two roles; only the
                // path list depends on position.
                StickerAdapter pairAdapter = new StickerAdapter(editImageActivity, StickerLibrary.catPaths(), this.categoryIndex, editImageActivity);
                recyclerView.setAdapter(pairAdapter);
                break;
            case 1:
                EditImageActivityOld editImageActivity2 = this.activity;
                StickerAdapter pairAdapter2 = new StickerAdapter(editImageActivity2, StickerLibrary.cheekPaths(), this.categoryIndex, editImageActivity2);
                recyclerView.setAdapter(pairAdapter2);
                break;
            case 2:
                EditImageActivityOld editImageActivity3 = this.activity;
                StickerAdapter pairAdapter3 = new StickerAdapter(editImageActivity3, StickerLibrary.diademPaths(), this.categoryIndex, editImageActivity3);
                recyclerView.setAdapter(pairAdapter3);
                break;
            case 3:
                EditImageActivityOld editImageActivity4 = this.activity;
                StickerAdapter pairAdapter4 = new StickerAdapter(editImageActivity4, StickerLibrary.eyePaths(), this.categoryIndex, editImageActivity4);
                recyclerView.setAdapter(pairAdapter4);
                break;
            case 4:
                EditImageActivityOld editImageActivity5 = this.activity;
                StickerAdapter pairAdapter5 = new StickerAdapter(editImageActivity5, StickerLibrary.giddyPaths(), this.categoryIndex, editImageActivity5);
                recyclerView.setAdapter(pairAdapter5);
                break;
            case 5:
                EditImageActivityOld editImageActivity6 = this.activity;
                StickerAdapter pairAdapter6 = new StickerAdapter(editImageActivity6, StickerLibrary.glassesPaths(), this.categoryIndex, editImageActivity6);
                recyclerView.setAdapter(pairAdapter6);
                break;
            case 6:
                EditImageActivityOld editImageActivity7 = this.activity;
                StickerAdapter pairAdapter7 = new StickerAdapter(editImageActivity7, StickerLibrary.tiePaths(), this.categoryIndex, editImageActivity7);
                recyclerView.setAdapter(pairAdapter7);
                break;
            case 7:
                EditImageActivityOld editImageActivity8 = this.activity;
                StickerAdapter pairAdapter8 = new StickerAdapter(editImageActivity8, StickerLibrary.heardPaths(), this.categoryIndex, editImageActivity8);
                recyclerView.setAdapter(pairAdapter8);
                break;
            case 8:
                EditImageActivityOld editImageActivity9 = this.activity;
                StickerAdapter pairAdapter9 = new StickerAdapter(editImageActivity9, StickerLibrary.emojiPaths(), this.categoryIndex, editImageActivity9);
                recyclerView.setAdapter(pairAdapter9);
                break;
            case 9:
                EditImageActivityOld editImageActivity10 = this.activity;
                StickerAdapter pairAdapter10 = new StickerAdapter(editImageActivity10, StickerLibrary.textPaths(), this.categoryIndex, editImageActivity10);
                recyclerView.setAdapter(pairAdapter10);
                break;
            case 10:
                EditImageActivityOld editImageActivity11 = this.activity;
                StickerAdapter pairAdapter11 = new StickerAdapter(editImageActivity11, StickerLibrary.otherPaths(), this.categoryIndex, editImageActivity11);
                recyclerView.setAdapter(pairAdapter11);
                break;
            case 11:
                EditImageActivityOld editImageActivity12 = this.activity;
                StickerAdapter pairAdapter12 = new StickerAdapter(editImageActivity12, StickerLibrary.musclePaths(), this.categoryIndex, editImageActivity12);
                recyclerView.setAdapter(pairAdapter12);
                break;
            case 12:
                EditImageActivityOld editImageActivity13 = this.activity;
                StickerAdapter pairAdapter13 = new StickerAdapter(editImageActivity13, StickerLibrary.tatooPaths(), this.categoryIndex, editImageActivity13);
                recyclerView.setAdapter(pairAdapter13);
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
