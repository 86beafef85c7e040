// Stand-in for the coolerfall download manager (not served by Maven Central): the manager, made from
// its builder a_2 (context, downloader, pool size); a(c_2) queues a request on its queue d and
// returns the request's id.
package com.coolerfall.download;

import android.content.Context;

import downloader.ClientDownloader;

public final class b_2 {
    public final d_2 d;

    public b_2(a_2 builder) {
        d = new d_2(builder.a.getApplicationContext(), builder.b, builder.c);
    }

    public int a(c_2 request) {
        return d.add(request);
    }

    public static final class a_2 {
        public Context a;
        public ClientDownloader b;
        public int c;
    }
}
