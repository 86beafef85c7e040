/*
 * Picks TLS settings for a socket by walking the configured specs in list order, resuming after
 * the spec chosen on the previous call, so each call on the same selector tries a later spec.
 * After a pick it records whether any later spec could still match, then applies the pick to the
 * socket and returns it.
 */
package app.connection;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

public final class ConnectionSpecSelector {
  public final List<ConnectionSpec> connectionSpecs;
  public int nextModeIndex;
  public boolean isFallback;
  public boolean isCompatible;

  public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.nextModeIndex = 0;
    this.connectionSpecs = connectionSpecs;
  }


  public final ConnectionSpec selectConnectionSpec(SSLSocket sslSocket) throws IOException {
    ConnectionSpec tlsConfiguration = null;
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.isCompatible(sslSocket)) {
        tlsConfiguration = connectionSpec;
        // This is where the next call resumes: with three specs where only the second matches, the
        // index becomes 2.
        nextModeIndex = i + 1;
        break;
      }
    }
    if (tlsConfiguration == null) {

      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback
              + ", modes=" + connectionSpecs
              + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // True only if some spec after the chosen one also matches this socket, so another attempt
    // would still have a spec left.
    isCompatible = false;
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      if (connectionSpecs.get(i).isCompatible(sslSocket)) {
        isCompatible = true;
        break;
      }
    }
    Internal tlsSupport = Internal.instance;
    Objects.requireNonNull(tlsSupport);

    // Narrow the chosen spec to what the socket has enabled; a fallback attempt also offers
    // TLS_FALLBACK_SCSV when the socket supports it.
    tlsSupport.apply(tlsConfiguration, sslSocket, isFallback);
    return tlsConfiguration;
  }

}
