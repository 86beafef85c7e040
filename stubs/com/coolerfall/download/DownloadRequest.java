// Stand-in for the coolerfall download manager (not served by Maven Central): one url to fetch
// into one file, with its retries, progress interval, priority and callback.
package com.coolerfall.download;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

public final class DownloadRequest {
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_WIFI = 1 << 1;

    final Uri uri;
    final int retryTime;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final Priority priority;
    final int allowedNetworkTypes;
    final String destinationFilePath;
    final DownloadCallback callback;
    int downloadId;
    volatile boolean canceled;

    private DownloadRequest(Builder builder) {
        uri = builder.uri;
        retryTime = builder.retryTime;
        retryIntervalMillis = builder.retryIntervalMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.priority;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        destinationFilePath = builder.destinationFilePath;
        callback = builder.callback;
    }

    public static final class Builder {
        private Uri uri;
        private int retryTime = 1;
        private long retryIntervalMillis = 3000;
        private long progressIntervalMillis = 100;
        private Priority priority = Priority.NORMAL;
        private int allowedNetworkTypes = NETWORK_MOBILE | NETWORK_WIFI;
        private String destinationFilePath;
        private DownloadCallback callback = new DownloadCallback() {
        };

        public Builder url(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder retryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        public Builder retryInterval(long interval, TimeUnit unit) {
            retryIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder progressInterval(long interval, TimeUnit unit) {
            progressIntervalMillis = unit.toMillis(interval);
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder allowedNetworkTypes(int types) {
            allowedNetworkTypes = types;
            return this;
        }

        public Builder destinationFilePath(String path) {
            destinationFilePath = path;
            return this;
        }

        public Builder downloadCallback(DownloadCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
