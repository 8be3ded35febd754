// Stand-in for PRDownloader's Error (com.downloader, not served): why a download failed.
package com.downloader;

public class Error {
    private final Exception cause;

    /**
     * Keeps only the cause, without PRDownloader's isServerError or isConnectionError.
     */
    Error(Exception cause) {
        this.cause = cause;
    }
}
