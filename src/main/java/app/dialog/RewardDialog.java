/*
 * Dialog offering a reward, with OK and Cancel buttons. The constructor inflates the layout, wires
 * both buttons, and replaces the description when desc is non-empty. onStart styles the window as
 * a dimmed, full-width box. A click dismisses, and OK then calls onConfirm if a listener was
 * given.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.base.BaseActivity;

import com.bramerel.maker.collagepro.R;

public final class RewardDialog extends Dialog
        implements View.OnClickListener {

    public interface RewardListener {
        void onConfirm();
    }

    public final RewardListener listener;

    public RewardDialog(BaseActivity activity, RewardListener listener, String desc) {
        super(activity);
        this.listener = listener;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads_reward);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        // desc must be non-null; an empty string keeps the description that the layout defines.
        if (!desc.isEmpty())
            ((TextView) findViewById(R.id.tv_content_reward)).setText(desc);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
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
        // Dismissal comes first, so onConfirm runs while the dialog is already closing.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            listener.onConfirm();
        }
    }
}
