// Stand-in for the coolerfall download manager's callback (not served by Maven Central): the events
// of one request, delivered on the main thread.
package com.coolerfall.download;

public abstract class DownloadCallback {
    public abstract void onStart();

    public abstract void onRetry();

    public abstract void onProgress(long downloaded, long total);

    public abstract void onSuccess(String filePath);

    public abstract void onFailure(String message);
}
