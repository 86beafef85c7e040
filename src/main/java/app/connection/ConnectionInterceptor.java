package app.connection;

import java.io.IOException;

import okhttp3.internal.connection.RouteException;

import pb.a0_2;
import pb.t_2;
import pb.v_2;
import pb.x_2;

import app.connection.e_2;

import tb.f_2;

public final class ConnectionInterceptor implements t_2 {

  public final v_2 client;

  public ConnectionInterceptor(v_2 client) {
    this.client = client;
  }

  /**
   * Obtains a connection and exchange for the request, records the exchange on the allocation,
   * then hands both on through realChain.b.
   */
  @Override public final a0_2 a(t_2.a_2 chain) throws IOException {
    f_2 realChain = (f_2) chain;
    x_2 request = realChain.f;
    e_2 streamAllocation = realChain.b;

    // Only GET requests skip the extensive health checks.
    boolean doExtensiveHealthChecks = !request.b.equals("GET");
    int connectTimeout = realChain.i;
    int readTimeout = realChain.j;
    int writeTimeout = realChain.k;
    boolean retryOnFailure = client.D;
    tb.c_2 exchange;
    try {
      exchange = streamAllocation.e(connectTimeout, readTimeout, writeTimeout, retryOnFailure, doExtensiveHealthChecks)
          .i(client, chain, streamAllocation);
      synchronized (streamAllocation.d) {
        streamAllocation.n = exchange;
      }
    } catch (IOException e) {
      // Connect failures are wrapped in RouteException, an unchecked type, so handlers catching
      // only IOException do not see them.
      throw new RouteException(e);
    }

    return realChain.b(request, streamAllocation, exchange,
        streamAllocation.b());
  }
}
