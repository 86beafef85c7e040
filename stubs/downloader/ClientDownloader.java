// Stand-in for the coolerfall download manager's downloader (not served by Maven Central): fetches a
// url with the OkHttp client it is given.
package downloader;

import android.net.Uri;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ClientDownloader {
    private final OkHttpClient client;

    public ClientDownloader(OkHttpClient client) {
        this.client = client;
    }

    public Response get(Uri uri) throws IOException {
        return client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
    }
}
