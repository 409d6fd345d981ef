package app.callback;

import com.google.android.material.tabs.TabLayout;
import com.bramerel.maker.collagepro.activity.FreeStyleActivity;

public final class FreeStyleTabListener implements TabLayout.d_2 {
    public final FreeStyleActivity activity;
    public FreeStyleTabListener(final FreeStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(final TabLayout.g_2 tab) {
        FreeStyleActivity activity = this.activity;
        // The tab's d field is used directly as the collage index, so tab order must match collage
        // order.
        activity.collageView.setCurrentCollageIndex(tab.d);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c() {

    }
}
