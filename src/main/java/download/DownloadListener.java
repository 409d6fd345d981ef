/*
 * Callbacks for a download's start, completion and failure.
 */
package download;

public interface DownloadListener {
    void onComplete();
    void onFailure();
    void onStart();
}
