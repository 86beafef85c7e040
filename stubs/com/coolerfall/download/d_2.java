// Stand-in for the coolerfall download manager (not served by Maven Central): the queue. Its set a
// holds the requests queued or running and is their lock. Each request runs on a pool of the
// manager's size: it is fetched with the OkHttpDownloader into "<destination>.tmp", moved into place
// when complete, tried again after its interval when an attempt fails, and its callbacks are posted
// to the main thread. A cancelled request stops, leaves no file and gets no more callbacks.
package com.coolerfall.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class d_2 {
    public final Set<DownloadRequest> a = new HashSet<>();
    private final Context context;
    private final OkHttpDownloader downloader;
    private final ExecutorService pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int lastId;

    d_2(Context context, OkHttpDownloader downloader, int poolSize) {
        this.context = context;
        this.downloader = downloader;
        pool = Executors.newFixedThreadPool(poolSize);
    }

    int add(DownloadRequest request) {
        synchronized (a) {
            request.downloadId = ++lastId;
            a.add(request);
        }
        pool.execute(() -> run(request));
        return request.downloadId;
    }

    private boolean networkReady() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void deliver(DownloadRequest request, Runnable event) {
        mainHandler.post(() -> {
            if (!request.v) {
                event.run();
            }
        });
    }

    private void finish(DownloadRequest request) {
        synchronized (a) {
            a.remove(request);
        }
    }

    private void run(DownloadRequest request) {
        DownloadCallback callback = request.downloadCallback;
        File target = new File(request.destinationFilePath);
        File temp = new File(request.destinationFilePath + ".tmp");
        String error = "cancelled";
        for (int attempt = 0; attempt <= request.retryTime && !request.v; attempt++) {
            if (attempt > 0) {
                deliver(request, callback::onRetry);
                try {
                    Thread.sleep(request.retryInterval);
                } catch (InterruptedException e) {
                    break;
                }
            }
            if (!networkReady()) {
                error = "no network";
                continue;
            }
            try (Response response = downloader.get(request.uri)) {
                if (!response.isSuccessful()) {
                    error = "HTTP " + response.code() + " " + response.message();
                    continue;
                }
                if (copy(request, response.body(), temp)) {
                    target.delete();
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot move the download to " + target);
                    }
                    finish(request);
                    mainHandler.post(() -> {
                        if (request.v) {
                            target.delete();
                        } else {
                            callback.onSuccess(target.getAbsolutePath());
                        }
                    });
                    return;
                }
            } catch (IOException e) {
                error = e.toString();
            }
        }
        temp.delete();
        finish(request);
        String message = error;
        deliver(request, () -> callback.onFailure(message));
    }

    private boolean copy(DownloadRequest request, ResponseBody body, File temp) throws IOException {
        long total = body.contentLength();
        deliver(request, request.downloadCallback::onStart);
        long written = 0;
        long lastProgress = System.nanoTime();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int read; !request.v && (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                written += read;
                long now = System.nanoTime();
                if (now - lastProgress >= TimeUnit.MILLISECONDS.toNanos(request.progressInterval) || written == total) {
                    lastProgress = now;
                    long bytes = written;
                    deliver(request, () -> request.downloadCallback.onProgress(bytes, total));
                }
            }
        }
        if (request.v) {
            temp.delete();
            return false;
        }
        return true;
    }
}
