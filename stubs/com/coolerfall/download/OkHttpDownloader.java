// Stand-in for the coolerfall download manager's downloader (not served by Maven Central): fetches a
// url with the OkHttp client it is given.
package com.coolerfall.download;

import android.net.Uri;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response get(Uri uri) throws IOException {
        return client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
    }
}
