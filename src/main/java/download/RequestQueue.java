/*
 * Holds a shared priority queue of pending downloads and a fixed array of dispatcher slots, plus a
 * delivery object whose executor posts work to a main-looper Handler. The constructors only size
 * the slot array. restart stops any dispatcher already in a slot, then fills every slot with a new
 * dispatcher built on the same pending queue and delivery, and starts it. DownloadRequest.cancel
 * removes requests from currentRequests while holding that set's lock.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import mc.e_2;

public final class RequestQueue {

    /**
     * Guarded by its own monitor: DownloadRequest.cancel synchronizes on this set before removing
     * from it.
     */
    public final HashSet currentRequests = new HashSet();
    /**
     * Ordered by DownloadRequest.compareTo and shared by every dispatcher that restart creates.
     */
    public final PriorityBlockingQueue<DownloadRequest> pendingRequests = new PriorityBlockingQueue<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    public DownloadDispatcher[] dispatchers;
    public ResponseDelivery delivery;

    public RequestQueue() {
        Handler handler = new Handler(Looper.getMainLooper());
        // One slot per available processor; the slots stay null until restart fills them.
        dispatchers = new DownloadDispatcher[Runtime.getRuntime().availableProcessors()];
        delivery = new ResponseDelivery(handler);
    }

    public final void restart() {
        DownloadDispatcher[] dispatchers = this.dispatchers;
        e_2.c(dispatchers);
        int length = dispatchers.length;

        // Old dispatchers are flagged stopped and interrupted before their slots are overwritten
        // below, because after that the queue holds no reference to them.
        for (int i = 0; i < length; i++) {
            DownloadDispatcher[] dispatchers2 = this.dispatchers;
            e_2.c(dispatchers2);
            DownloadDispatcher downloadDispatcher = dispatchers2[i];
            if (downloadDispatcher != null) {
                DownloadDispatcher[] dispatchers3 = this.dispatchers;
                e_2.c(dispatchers3);
                DownloadDispatcher downloadDispatcher2 = dispatchers3[i];
                e_2.c(downloadDispatcher2);
                downloadDispatcher2.stopped = true;
                downloadDispatcher2.interrupt();
            }
        }

        DownloadDispatcher[] dispatchers4 = this.dispatchers;
        e_2.c(dispatchers4);
        int length2 = dispatchers4.length;

        // Each new dispatcher gets the same pendingRequests and delivery, so all slots draw from
        // one queue.
        for (int j = 0; j < length2; j++) {
            if (this.pendingRequests == null) {
                break;
            }

            PriorityBlockingQueue<DownloadRequest> priorityQueue = this.pendingRequests;
            e_2.c(priorityQueue);
            ResponseDelivery responseDelivery = this.delivery;
            DownloadDispatcher downloadDispatcher = new DownloadDispatcher(priorityQueue, responseDelivery);
            DownloadDispatcher[] dispatchers5 = this.dispatchers;
            e_2.c(dispatchers5);
            dispatchers5[j] = downloadDispatcher;
            DownloadDispatcher[] dispatchers6 = this.dispatchers;
            e_2.c(dispatchers6);
            DownloadDispatcher downloadDispatcher3 = dispatchers6[j];
            e_2.c(downloadDispatcher3);
            downloadDispatcher3.start();
        }
    }

    public RequestQueue(int threadCount) {
        Handler handler = new Handler(Looper.getMainLooper());
        // threadCount sets the number of slots; zero gives a restart that starts nothing, and a
        // negative count throws NegativeArraySizeException.
        dispatchers = new DownloadDispatcher[threadCount];
        delivery = new ResponseDelivery(handler);
    }

    public final class ResponseDelivery {
        public final HandlerExecutor handlerExecutor;

        public ResponseDelivery(Handler handler) {
            handlerExecutor = new HandlerExecutor(handler);
        }
    }
}
