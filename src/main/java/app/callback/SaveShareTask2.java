package app.callback;

import android.content.Context;
import android.content.Intent;

import com.bramerel.maker.collagepro.activity.FrameDelayedAction;
import com.bramerel.maker.collagepro.activity.SaveAndShareActivity;

import app.ads2.NativeAdManager;
import app.base.DirectoryConstants;
import g8.a_2;
import g8.i_2;

/**
 * One class serves two callbacks, so the casts depend on the constructor arguments. onDismiss
 * needs a FrameDelayedAction and a path String; g needs a Context and an Intent.
 */
public final class SaveShareTask2 implements NativeAdManager.AdDismissCallback, a_2 {
    public final Object context;
    public final Object data;

    public SaveShareTask2(Object context, Object data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Opens the save-and-share screen with the saved path under EXTRA_PATH.
     */
    @Override
    public final void onDismiss() {
        FrameDelayedAction delayedAction = (FrameDelayedAction) this.context;
        String str = (String) this.data;
        delayedAction.getClass();
        Intent intent = new Intent(delayedAction.outer.activity, SaveAndShareActivity.class);
        intent.putExtra(DirectoryConstants.EXTRA_PATH, str);
        delayedAction.outer.activity.startActivity(intent);
    }

    /**
     * Wrong argument types fail here with ClassCastException, not at construction.
     */
    @Override
    public final Object g(i_2 task) {
        Context context = (Context) this.context;
        Intent intent = (Intent) this.data;
        Object lock = ab.n_2.c;
        // result code 402 falls back to binding the service directly
        return o7.f_2.a() && ((Integer) task.j()).intValue() == 402 ? ab.n_2.a(context, intent).e(new ab.k_2(), new ab.m_2()) : task;
    }
}
