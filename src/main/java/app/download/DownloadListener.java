/*
 * Reports a frame download's end by the index it started with.
 */
package app.download;

/**
 * Result of one frame download, by the list index the download was started with.
 */
public interface DownloadListener {
    void onDownloadFailed(int index);

    void onDownloadComplete(int index, String path);
}
