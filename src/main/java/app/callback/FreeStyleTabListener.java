package app.callback;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

public final class FreeStyleTabListener implements TabLayout.OnTabSelectedListener {
    public final FreeStyleActivity activity;
    public FreeStyleTabListener(final FreeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        FreeStyleActivity activity = this.activity;
        // The tab position is used directly as the collage index, so tab order must match collage
        // order.
        activity.collageView.setCurrentCollageIndex(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
