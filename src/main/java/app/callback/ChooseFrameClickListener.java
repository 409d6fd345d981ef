package app.callback;

import android.view.View;

import app.remote.RemoteDataSource;
import com.bramerel.maker.collagepro.activity.ChooseFrameActivity;

public final class ChooseFrameClickListener implements View.OnClickListener {
    public final ChooseFrameActivity activity;
    public final View view;

    public ChooseFrameClickListener(View view, ChooseFrameActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseFrameActivity activity = this.activity;
        // Hides the stored view and shows loading before asking the remote source
        // for styles again.
        this.view.setVisibility(View.GONE);
        activity.showWaitDialog();
        new RemoteDataSource().loadStyles(activity);
    }
}
