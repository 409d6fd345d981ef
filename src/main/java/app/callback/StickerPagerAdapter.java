package app.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.StickerGridAdapter;
import app.collage.util.StickerLibrary;

import com.bramerel.maker.collagepro.R;
import com.bramerel.maker.collagepro.activity.EditImageActivity;

/**
 * Pager of sticker category pages. The 13 returned by c() must match the cases in e(): each
 * position from 0 to 12 picks one StickerLibrary path list. Adding a category means changing both.
 */
public final class StickerPagerAdapter extends r1.a_2 {
    public final int categoryIndex;
    public final EditImageActivity activity;

    public StickerPagerAdapter(EditImageActivity editImageActivity, int categoryIndex) {
        this.activity = editImageActivity;
        this.categoryIndex = categoryIndex;
    }

    /**
     * obj is the view e() returned, and the container is assumed to be a ViewPager.
     */
    @Override
    public final void a(View view, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public final int c() {
        // Must equal the number of cases in e(). A larger count yields blank pages.
        return 13;
    }

    @Override
    public final Object e(ViewGroup container, int position) {
        // Inflated without a parent, so the root's layout_ attributes are not applied. The view is
        // added to the container explicitly further down.
        View inflate = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.puzzle_sticker_items, null, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        // Every category grid has four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(4));
        // A position outside 0 to 12 leaves the grid without an adapter, so that page shows empty.
        switch (position) {
            case 0:
                EditImageActivity editImageActivity = this.activity;
                // Every page gets the same categoryIndex and the activity in two roles; only the
                // path list depends on position.
                StickerGridAdapter pairAdapter = new StickerGridAdapter(editImageActivity, StickerLibrary.catPaths(), this.categoryIndex, editImageActivity);
                recyclerView.setAdapter(pairAdapter);
                break;
            case 1:
                EditImageActivity editImageActivity2 = this.activity;
                StickerGridAdapter pairAdapter2 = new StickerGridAdapter(editImageActivity2, StickerLibrary.cheekPaths(), this.categoryIndex, editImageActivity2);
                recyclerView.setAdapter(pairAdapter2);
                break;
            case 2:
                EditImageActivity editImageActivity3 = this.activity;
                StickerGridAdapter pairAdapter3 = new StickerGridAdapter(editImageActivity3, StickerLibrary.diademPaths(), this.categoryIndex, editImageActivity3);
                recyclerView.setAdapter(pairAdapter3);
                break;
            case 3:
                EditImageActivity editImageActivity4 = this.activity;
                StickerGridAdapter pairAdapter4 = new StickerGridAdapter(editImageActivity4, StickerLibrary.eyePaths(), this.categoryIndex, editImageActivity4);
                recyclerView.setAdapter(pairAdapter4);
                break;
            case 4:
                EditImageActivity editImageActivity5 = this.activity;
                StickerGridAdapter pairAdapter5 = new StickerGridAdapter(editImageActivity5, StickerLibrary.giddyPaths(), this.categoryIndex, editImageActivity5);
                recyclerView.setAdapter(pairAdapter5);
                break;
            case 5:
                EditImageActivity editImageActivity6 = this.activity;
                StickerGridAdapter pairAdapter6 = new StickerGridAdapter(editImageActivity6, StickerLibrary.glassesPaths(), this.categoryIndex, editImageActivity6);
                recyclerView.setAdapter(pairAdapter6);
                break;
            case 6:
                EditImageActivity editImageActivity7 = this.activity;
                StickerGridAdapter pairAdapter7 = new StickerGridAdapter(editImageActivity7, StickerLibrary.tiePaths(), this.categoryIndex, editImageActivity7);
                recyclerView.setAdapter(pairAdapter7);
                break;
            case 7:
                EditImageActivity editImageActivity8 = this.activity;
                StickerGridAdapter pairAdapter8 = new StickerGridAdapter(editImageActivity8, StickerLibrary.heardPaths(), this.categoryIndex, editImageActivity8);
                recyclerView.setAdapter(pairAdapter8);
                break;
            case 8:
                EditImageActivity editImageActivity9 = this.activity;
                StickerGridAdapter pairAdapter9 = new StickerGridAdapter(editImageActivity9, StickerLibrary.emojiPaths(), this.categoryIndex, editImageActivity9);
                recyclerView.setAdapter(pairAdapter9);
                break;
            case 9:
                EditImageActivity editImageActivity10 = this.activity;
                StickerGridAdapter pairAdapter10 = new StickerGridAdapter(editImageActivity10, StickerLibrary.textPaths(), this.categoryIndex, editImageActivity10);
                recyclerView.setAdapter(pairAdapter10);
                break;
            case 10:
                EditImageActivity editImageActivity11 = this.activity;
                StickerGridAdapter pairAdapter11 = new StickerGridAdapter(editImageActivity11, StickerLibrary.otherPaths(), this.categoryIndex, editImageActivity11);
                recyclerView.setAdapter(pairAdapter11);
                break;
            case 11:
                EditImageActivity editImageActivity12 = this.activity;
                StickerGridAdapter pairAdapter12 = new StickerGridAdapter(editImageActivity12, StickerLibrary.musclePaths(), this.categoryIndex, editImageActivity12);
                recyclerView.setAdapter(pairAdapter12);
                break;
            case 12:
                EditImageActivity editImageActivity13 = this.activity;
                StickerGridAdapter pairAdapter13 = new StickerGridAdapter(editImageActivity13, StickerLibrary.tatooPaths(), this.categoryIndex, editImageActivity13);
                recyclerView.setAdapter(pairAdapter13);
                break;
        }
        // The same view is added to the container and returned, which is what f() compares
        // against.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean f(View view, Object obj) {
        // A page matches its object only when both are the same view, since e() returns the page
        // view itself.
        return view.equals(obj);
    }
}
