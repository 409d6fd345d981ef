package app.callback;

import android.content.Intent;

import app.ads2.NativeAdManager;
import com.bramerel.maker.collagepro.activity.MainActivity;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;
import com.bramerel.maker.collagepro.activity.edit.PhotoEditorView;

/**
 * Opens the creations screen once an ad is dismissed, and delegates e() to the wrapped object.
 */
public final class MainMenuCallback implements PhotoEditorView.EditorHost, NativeAdManager.AdDismissCallback, g6.b_2.a_2 {
    /**
     * Each callback casts target to its own type: onDismiss needs a MainActivity and e() an
     * f6.c_2. An instance can therefore serve only one of these roles.
     */
    public final Object target;

    public MainMenuCallback(Object obj) {
        this.target = obj;
    }

    @Override // app.ads2.NativeAdManager.AdDismissCallback
    public void onDismiss() {
        MainActivity mainActivity = (MainActivity) this.target;
        mainActivity.startActivity(new Intent(mainActivity, MyCreativeActivity.class));
    }

    @Override // g6.b_2.a_2
    public Object e() {
        return ((f6.c_2) this.target).r();
    }
}
