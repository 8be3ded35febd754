// Stand-in for PRDownloader (com.mindorks.android:prdownloader, com.downloader.*, not served): a small
// downloader over OkHttp. Each download runs on a background thread and writes the file dirPath/fileName;
// its listeners are called on the main thread.
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public final class PRDownloader {
    static OkHttpClient client;
    static ExecutorService executor;
    static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    static final AtomicInteger NEXT_ID = new AtomicInteger();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        client = new OkHttpClient();
        executor = Executors.newFixedThreadPool(3);
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * No pause or resume here, unlike PRDownloader.
     */
    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : RUNNING.values()) {
            request.cancel();
        }
    }
}
