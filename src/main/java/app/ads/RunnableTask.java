/*
 * Runs one of four actions on a stored target, chosen by kind. Kind 0 executes a ScheduledWork, 1
 * pauses a player, 2 calls into a wo1, and 3 handles the app going to the background. Any other
 * kind checks a wake lock for timeout. The target must have the type its kind expects, otherwise
 * the cast throws ClassCastException.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import app.util.b3_2;
import app.util.f6_2;
import app.util.i6_2;
import app.util.k6_2;
import app.util.o2_2;
import app.util.q3_2;
import app.util.x4_2;

import com.google.android.gms.internal.ads.fb0;
import com.google.android.gms.internal.ads.gb0;
import com.google.android.gms.internal.ads.kb0;
import com.google.android.gms.internal.ads.pc0;
import com.google.android.gms.internal.ads.wo1;

// 通用任务包装器
public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ScheduledWork job = (ScheduledWork) target;
                Thread.currentThread();
                job.execute();
                return;
            case 1:
                fb0 host = (fb0) target;
                // Nothing happens when the host has no H. Otherwise the controller is sent
                // "pause", then b() is called, y is cleared, and g() is called last.
                gb0 player = host.H;
                if (player != null) {
                    kb0 controller = (kb0) player;
                    controller.c("pause");
                    controller.b();
                    controller.y = false;
                    ((kb0) host.H).g();
                }
                return;
            case 2:
                wo1 task = (wo1) target;
                task.v.e.n();
                return;
            case 3:
                //处理应用退到后台事件
                f6_2 event = (f6_2) target;
                pc0 holder = event.t;
                long timestamp = event.r;
                ((k6_2) holder.s).a();
                k6_2 tracker = (k6_2) holder.s;
                o2_2 logger = tracker.r.z;
                q3_2.f(logger);
                logger.D.a("Application going to the background");
                b3_2 prefs = tracker.r.y;
                q3_2.d(prefs);
                prefs.H.a(true);
                Bundle bundle = new Bundle();
                // The session timer is updated with event.s only when tracker.r.x.l() is false.
                // The analytics event "_ab" is then logged with origin "auto" at event.r, carrying
                // an empty bundle.
                if (!tracker.r.x.l()) {
                    i6_2 sessionTimer = tracker.v;
                    long elapsed = event.s;
                    sessionTimer.c.a();
                    tracker.v.a(elapsed, false, false);
                }
                x4_2 analytics = tracker.r.G;
                q3_2.e(analytics);
                analytics.k(timestamp, bundle, "auto", "_ab");
                return;
            default:
                // 检查持有wakelock的工作线程是否超过合理运行时间
                f8.a_2 wakeLock = (f8.a_2) target;
                // The whole check runs while holding wakeLock.a.
                synchronized (wakeLock.a) {
                    if (wakeLock.b()) {
                        String str = String.valueOf(wakeLock.j);
                        Log.e("WakeLock", str.concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        // If b() still returns true after d(), c is set to 1 and e() is called.
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                    return;
                }
        }
    }
}
