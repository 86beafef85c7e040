// Stand-in for the coolerfall download manager (not served by Maven Central): runs requests on a
// thread pool, higher priority first, downloads each into "<destination>.tmp" with OkHttp and
// moves it into place when complete, retries failed attempts, and posts the callbacks to the main
// thread. A cancelled request stops, leaves no file and gets no more callbacks.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {
    private final Context context;
    private final OkHttpDownloader downloader;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();

    private DownloadManager(Builder builder) {
        context = builder.context.getApplicationContext();
        downloader = builder.downloader;
        executor = new ThreadPoolExecutor(builder.threadPoolSize, builder.threadPoolSize, 0, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
    }

    public int add(DownloadRequest request) {
        request.downloadId = lastId.incrementAndGet();
        requests.put(request.downloadId, request);
        executor.execute(new Task(request));
        return request.downloadId;
    }

    public boolean cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return false;
        }
        request.canceled = true;
        return true;
    }

    private boolean networkAllowed(DownloadRequest request) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        int type = info.getType() == ConnectivityManager.TYPE_WIFI
                ? DownloadRequest.NETWORK_WIFI : DownloadRequest.NETWORK_MOBILE;
        return (request.allowedNetworkTypes & type) != 0;
    }

    private void deliver(DownloadRequest request, Runnable event) {
        mainHandler.post(() -> {
            if (!request.canceled) {
                event.run();
            }
        });
    }

    private final class Task implements Runnable, Comparable<Task> {
        final DownloadRequest request;

        Task(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Integer.compare(request.downloadId, other.request.downloadId);
        }

        @Override
        public void run() {
            int id = request.downloadId;
            DownloadCallback callback = request.callback;
            File target = new File(request.destinationFilePath);
            File temp = new File(request.destinationFilePath + ".tmp");
            int status = 0;
            String error = "cancelled";
            for (int attempt = 0; attempt <= request.retryTime && !request.canceled; attempt++) {
                if (attempt > 0) {
                    deliver(request, () -> callback.onRetry(id));
                    try {
                        Thread.sleep(request.retryIntervalMillis);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                if (!networkAllowed(request)) {
                    error = "no allowed network";
                    continue;
                }
                try (Response response = downloader.get(request.uri)) {
                    status = response.code();
                    if (!response.isSuccessful()) {
                        error = "HTTP " + status + " " + response.message();
                        continue;
                    }
                    if (copy(response.body(), temp)) {
                        target.delete();
                        if (!temp.renameTo(target)) {
                            throw new IOException("cannot move the download to " + target);
                        }
                        mainHandler.post(() -> {
                            if (request.canceled) {
                                target.delete();
                            } else {
                                callback.onSuccess(id, target.getAbsolutePath());
                            }
                        });
                        requests.remove(id);
                        return;
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
            }
            temp.delete();
            requests.remove(id);
            int statusCode = status;
            String message = error;
            deliver(request, () -> callback.onFailure(id, statusCode, message));
        }

        private boolean copy(ResponseBody body, File temp) throws IOException {
            int id = request.downloadId;
            long total = body.contentLength();
            deliver(request, () -> request.callback.onStart(id, total));
            long written = 0;
            long lastProgress = System.nanoTime();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; !request.canceled && (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.nanoTime();
                    if (now - lastProgress >= TimeUnit.MILLISECONDS.toNanos(request.progressIntervalMillis)
                            || written == total) {
                        lastProgress = now;
                        long bytes = written;
                        deliver(request, () -> request.callback.onProgress(id, bytes, total));
                    }
                }
            }
            if (request.canceled) {
                temp.delete();
                return false;
            }
            return true;
        }
    }

    public static final class Builder {
        private Context context;
        private OkHttpDownloader downloader;
        private int threadPoolSize = 3;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = threadPoolSize;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
