/*
 * Calls the activity's onBackPressed for any click on the view it is set on; BaseActivity attaches
 * it to im_back.
 */
package app.base;

import android.view.View;

// 通用的返回键点击事件监听器
public final class BackClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
