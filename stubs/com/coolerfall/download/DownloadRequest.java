// Stand-in for the coolerfall download manager (not served by Maven Central): one url to fetch into
// one file, made from its Builder; downloadId is its id once queued, v set to true cancels it.
package com.coolerfall.download;

import android.net.Uri;

public final class DownloadRequest {
    final Uri uri;
    final int retryTime;
    final long retryInterval;
    final String destinationFilePath;
    final long progressInterval;
    final DownloadCallback downloadCallback;
    public int downloadId;
    public volatile boolean v;

    public DownloadRequest(Builder builder) {
        uri = builder.uri;
        retryTime = builder.retryTime;
        retryInterval = builder.retryInterval;
        destinationFilePath = builder.destinationFilePath;
        progressInterval = builder.progressInterval;
        downloadCallback = builder.downloadCallback;
    }

    public static final class Builder {
        // retryInterval and progressInterval are in ms; any connected network serves, whatever
        // allowedNetworkTypes asks for
        public Uri uri;
        public int retryTime;
        public long retryInterval;
        public String destinationFilePath;
        public Priority priority;
        public long progressInterval;
        public int allowedNetworkTypes;
        public DownloadCallback downloadCallback;
    }
}
