/*
 * Runnable that, when run, calls onComplete on the listener of the request it was built with,
 * doing nothing when the request or its listener is null.
 */
package download;

public final class CompleteCallbackRunnable implements Runnable {
    public final DownloadRequest request;

    public CompleteCallbackRunnable(DownloadRequest request, long startTime, long endTime, int totalSize) {
        this.request = request;
    }

    /**
     * The listener is read from the request at run time, so a listener set after construction
     * still receives the call.
     */
    public final void run() {
        DownloadRequest request = this.request;
        DownloadListener listener = null;
        if ((request != null ? request.listener : null) != null) {
            DownloadRequest request2 = this.request;
            if (request2 != null) {
                listener = request2.listener;
            }
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
