/*
 * Confirmation dialog for a delete. The constructor inflates the layout and routes both buttons to
 * this, and onStart styles the window as a full-width, dimmed box on a transparent background.
 * Every click dismisses first. Only OK with a non-null listener goes on: it calls onLayoutChanged
 * on the CollageView.LayoutCallback stored as the callback's owner.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.callback.CameraPermissionOrOverlayApplyCallback;

import app.collage.CollageView;

import com.bramerel.maker.collagepro.R;

/**
 * Asks to confirm a deletion. OK forwards to the layout callback held inside the
 * CameraPermissionOrOverlayApplyCallback; Cancel only dismisses.
 */
public final class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    public interface DeleteListener {
    }

    /**
     * Typed as DeleteListener, but the constructor stores a CameraPermissionOrOverlayApplyCallback
     * here, so OK can cast it back to reach its owner.
     */
    public final DeleteListener listener;

    public DeleteConfirmDialog(Context context, CameraPermissionOrOverlayApplyCallback listener) {
        super(context);
        this.listener = listener;
        // requestFeature has to run before setContentView, because the window refuses feature
        // requests once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm_delete);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }


    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dimAmount 0.7 only takes effect together with FLAG_DIM_BEHIND, and the edited attributes
        // must be written back with setAttributes to apply.
        params.dimAmount = 0.7f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the checks means Cancel, a null listener and OK all end with the
        // dialog closed.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            CollageView.LayoutCallback layoutCallback = (CollageView.LayoutCallback)
                    ((CameraPermissionOrOverlayApplyCallback) listener).owner;
            layoutCallback.onLayoutChanged();
        }
    }
}
