// Stand-in for PRDownloader's OnDownloadListener (com.downloader, not served): the end of a download, called on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
