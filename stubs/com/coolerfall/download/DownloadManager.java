// Stand-in for the coolerfall download manager (not served by Maven Central): the manager, made from
// its Builder (context, downloader, thread pool size); add(DownloadRequest) queues a request on its
// queue d and returns the request's id.
package com.coolerfall.download;

import android.content.Context;

public final class DownloadManager {
    public final d_2 d;

    public DownloadManager(Builder builder) {
        d = new d_2(builder.context.getApplicationContext(), builder.downloader, builder.threadPoolSize);
    }

    public int add(DownloadRequest request) {
        return d.add(request);
    }

    public static final class Builder {
        public Context context;
        public OkHttpDownloader downloader;
        public int threadPoolSize;
    }
}
