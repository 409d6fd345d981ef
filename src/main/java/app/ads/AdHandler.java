/*
 * Runs the base handler's message dispatch and reports failures. a() forwards each message to
 * super.a; on any Throwable it reads a Boolean from xs.b.d() and, when that is true and
 * p6.q_2.A.g.e gives a context, hands the context and throwable to o7.b_2.a, then rethrows.
 * handleMessage instead logs an Exception through p6.q_2.A.g.h and does not rethrow it.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.hx1;
import com.google.android.gms.internal.ads.xs;

// 原生广告的消息处理器
public final class AdHandler extends hx1 {

    public AdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void a(Message message) {
        try {
            super.a(message);
            return;
        } catch (Throwable th) {
            // 捕获异常上报
            AdUtilities utilities = p6.q_2.A.c;
            Context context = p6.q_2.A.g.e;
            if (context != null) {
                boolean report;
                // An IllegalStateException while reading the flag counts as false, so that failure
                // cannot replace the original throwable.
                try {
                    report = ((Boolean) xs.b.d()).booleanValue();
                } catch (IllegalStateException ignored) {
                    report = false;
                }
                if (report) {
                    o7.b_2.a(context, th);
                }
            }
            // The original throwable is rethrown whether or not it was reported, so callers still
            // see the failure.
            throw th;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            // The exception is logged under the "AdMobHandler.handleMessage" label and swallowed,
            // so the Looper keeps running.
            p6.q_2.A.g.h("AdMobHandler.handleMessage", e);
        }
    }
}
