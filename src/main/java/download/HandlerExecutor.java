/*
 * Executor that posts each runnable to a Handler, so the runnable runs on that Handler's looper
 * thread instead of the caller's thread.
 */
package download;

import android.os.Handler;

import mc.e_2;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        Handler handler = this.handler;
        e_2.f("$handler", handler);
        handler.post(runnable);
    }
}
