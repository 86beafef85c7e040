package app.connection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectionInterceptor implements Interceptor {

  public final OkHttpClient client;

  public ConnectionInterceptor(OkHttpClient client) {
    this.client = client;
  }

  /**
   * Obtains a connection and exchange for the request, records the exchange on the allocation,
   * then hands both on through realChain.proceed.
   */
  @Override public final Response intercept(Interceptor.Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();
    StreamAllocation streamAllocation = realChain.streamAllocation();

    // Only GET requests skip the extensive health checks.
    boolean doExtensiveHealthChecks = !request.method().equals("GET");
    HttpCodec exchange;
    // Connect failures are wrapped in RouteException, an unchecked type, so handlers catching
    // only IOException do not see them.
    exchange = streamAllocation.newStream(client, chain, doExtensiveHealthChecks);

    return realChain.proceed(request, streamAllocation, exchange,
        streamAllocation.connection());
  }
}
