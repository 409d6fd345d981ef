/*
 * Download request for an HTTP or HTTPS Uri, carrying headers, a priority, a retry policy and a
 * listener. Requests compare by priority and then by sequence, which sets their order in a
 * priority queue. cancel removes the request from the current-requests set of its RequestQueue.
 */
package download;

import android.net.Uri;

import mc.e_2;

import java.util.HashMap;

import solver.f_2;

public final class DownloadRequest implements Comparable {

    public final Uri uri;
    public final HashMap<String, String> headers;
    public int sequence;
    public int priority = 2;
    public RetryPolicy retryPolicy;
    public DownloadListener listener;
    public Uri lastUri;
    public RequestQueue requestQueue;

    public DownloadRequest(Uri uri) {
        String scheme = uri.getScheme();
        // Throws IllegalArgumentException before any field is set when the scheme is null or when
        // neither e_2.a check, against http or against https, passes.
        if (scheme == null || (!e_2.a(scheme, "http") && !e_2.a(scheme, "https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }
        headers = new HashMap<>();
        this.uri = uri;
    }

    public final void cancel() {
        RequestQueue queue = requestQueue;
        e_2.c(queue); // Ensure requestQueue is not null
        if (queue.currentRequests != null) {
            // Synchronizes on the set itself, so the removal is serialized with any other code
            // that locks the same set.
            synchronized (queue.currentRequests) {
                // Ensure currentRequests is not null
                e_2.c(queue.currentRequests);
                queue.currentRequests.remove(this);
            }
        }
    }

    @Override
    public final int compareTo(Object o) {
        DownloadRequest requestOne = this;
        DownloadRequest requestTwo = (DownloadRequest) o;
        e_2.f("other", requestTwo);

        // With equal priorities, the lower sequence sorts first; otherwise the request whose
        // priority maps to the larger f_2.b value sorts first.
        if (requestOne.priority == requestTwo.priority) {
            return requestOne.sequence - requestTwo.sequence;
        } else {
            return f_2.b(requestTwo.priority) - f_2.b(requestOne.priority);
        }
    }

    public final RetryPolicy getRetryPolicy() {
        // With no policy set, each call builds a new DefaultRetryPolicy(5000, 1, 1F) that is not
        // stored; its first retry raises the timeout to 10000 and its second throws
        // MaxRetriesExceededException.
        if (this.retryPolicy == null) {
            return new DefaultRetryPolicy(5000, 1, 1F);
        } else {
            RetryPolicy retryPolicy = this.retryPolicy;
            e_2.c(retryPolicy);
            return retryPolicy;
        }
    }
}
