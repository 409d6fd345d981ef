/*
 * Calls onComplete on the stored callback when run; BaseActivity.postCallback posts it through a
 * Handler.
 */
package app.base;

// 通过 Handler 投递并执行回调
public final class CallbackRunner implements Runnable {
    public final BaseActivity.Callback callback;

    public CallbackRunner(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onComplete();
    }
}
