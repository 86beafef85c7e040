// Stand-in for the coolerfall download manager (not served by Maven Central): one url to fetch into
// one file, made from its builder a_2; f is its id once queued, v set to true cancels it.
package com.coolerfall.download;

import android.net.Uri;

import downloader.DownloadCallback;

public final class c_2 {
    final Uri a;
    final int b;
    final long c;
    final String e;
    final long g;
    final DownloadCallback i;
    public int f;
    public volatile boolean v;

    public c_2(a_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        e = builder.e;
        g = builder.g;
        i = builder.i;
    }

    public static final class a_2 {
        // a: url, b: retries, c: ms between tries, e: destination file, f: priority,
        // g: ms between progress reports, h: network types (any connected network serves)
        public Uri a;
        public int b;
        public long c;
        public String e;
        public Priority f;
        public long g;
        public int h;
        public DownloadCallback i;
    }
}
