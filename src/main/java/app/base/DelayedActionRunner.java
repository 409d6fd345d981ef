/*
 * Wraps a BaseActivity.DelayedAction as a Runnable so it can be posted to a Handler; run only
 * forwards the call.
 */
package app.base;

// 延时投递后执行 DelayedAction
public final class DelayedActionRunner implements Runnable {
    public final BaseActivity.DelayedAction action;

    public DelayedActionRunner(BaseActivity.DelayedAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Runs on the looper of the Handler that posted this runner (BaseActivity.postAfterDelay).
        action.onDelayed();
    }
}
