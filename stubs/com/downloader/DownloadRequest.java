// Stand-in for PRDownloader's DownloadRequest (com.downloader, not served): one download over OkHttp, written to
// dirPath/fileName (a partial file is deleted on cancel or error), its listeners called on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final File file;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile Call call;
    private volatile boolean cancelled;
    private int downloadId;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        // Ids come from a counter, so every start gets a new one, while PRDownloader derives the
        // id from url, dirPath and fileName.
        downloadId = PRDownloader.NEXT_ID.incrementAndGet();
        PRDownloader.RUNNING.put(downloadId, this);
        PRDownloader.executor.execute(() -> run(listener));
        return downloadId;
    }

    void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void run(OnDownloadListener listener) {
        try {
            call = PRDownloader.client.newCall(new Request.Builder().url(url).build());
            if (cancelled) {
                throw new IOException("Canceled");
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot create " + parent);
                }
                long total = body.contentLength();
                long done = 0;
                long lastReport = 0;
                byte[] buffer = new byte[8192];
                // Bytes go straight into the target file, while PRDownloader writes to a .temp
                // file beside it, renames it on completion and can resume a partial download.
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (onProgressListener != null && total > 0 && now - lastReport >= PROGRESS_INTERVAL_MS) {
                            lastReport = now;
                            Progress progress = new Progress(done, total);
                            main.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
                if (onProgressListener != null) {
                    Progress progress = new Progress(done, total < 0 ? done : total);
                    main.post(() -> onProgressListener.onProgress(progress));
                }
            }
            finish(listener::onDownloadComplete);
        } catch (IOException e) {
            file.delete();
            if (cancelled) {
                finish(() -> {
                    if (onCancelListener != null) {
                        onCancelListener.onCancel();
                    }
                });
            } else {
                finish(() -> listener.onError(new Error(e)));
            }
        }
    }

    private void finish(Runnable callback) {
        main.post(() -> {
            PRDownloader.RUNNING.remove(downloadId);
            callback.run();
        });
    }
}
