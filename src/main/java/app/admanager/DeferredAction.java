package app.admanager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bramerel.maker.collagepro.activity.EditImageActivityOld;
import com.bramerel.maker.collagepro.activity.MainNewActivity;
import com.bramerel.maker.collagepro.activity.MyCreativeActivity;

import com.google.android.gms.ads.nativead.NativeAd;
import app.puzzle.tools.ToolType;

/**
 * Serves two unrelated callbacks. kind picks the onDismiss branch, and each callback casts
 * target to its own type, so a target of the wrong type throws ClassCastException.
 */
public final class DeferredAction implements NativeAd.OnNativeAdLoadedListener,
        NativeAdManager.AdDismissCallback {

    // Selects the action that onDismiss runs; target is cast to match it
    public final int kind;
    public final Object target;

    @Override
    public void onDismiss() {
        switch (kind) {
            default: {
                // Every kind other than 1 lands here, so target must then be a MainNewActivity.
                Context context = (MainNewActivity) target;
                context.startActivity(new Intent(context, MyCreativeActivity.class));
                break;
            }
            case 1: {
                EditImageActivityOld activity = (EditImageActivityOld) target;
                activity.new ApplyAdjustTask().execute(new Void[0]);
                // The bottom bar is hidden while the top and bottom panels slide away.
                activity.bottomBar.setVisibility(View.GONE);
                activity.slideDown(activity.topPanel);
                activity.slideUp(activity.bottomPanel);
                activity.currentTool = ToolType.NONE;
                activity.resetEditor();
                break;
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // This cast ignores kind, so target must be a NativeAdManager.
        NativeAdManager owner = (NativeAdManager) target;
        NativeAd nativeAd = owner.nativeAd;
        if (nativeAd != null) {
            // The previous ad is destroyed before owner's reference to it is overwritten.
            nativeAd.destroy();
        }
        owner.loadFailCount = 0;
        owner.nativeAd = ad;
        if (owner.currentNativeAdUnitId.equals(owner.defaultNativeAdUnitId)) {
            owner.defaultNativeAdLoaded = true;
        }
    }

    public DeferredAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
