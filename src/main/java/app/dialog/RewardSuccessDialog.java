/*
 * One-button dialog confirming a reward. Its only button just dismisses it, and onStart styles the
 * window as a dimmed, full-width box on a transparent background.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.base.BaseActivity;

import com.bramerel.maker.collagepro.R;

public final class RewardSuccessDialog extends Dialog
        implements View.OnClickListener {

    public RewardSuccessDialog(BaseActivity activity) {
        super(activity);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ads_reward_success);
        findViewById(R.id.btn_ok).setOnClickListener(this);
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
        // Back press and outside taps both close this dialog, since it asks for no decision.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
