package app.connection;

import java.io.IOException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import pb.h_2;
import pb.j_2;

public final class ConnectionSpecSelector {
  public final List<j_2> connectionSpecs;
  public int nextModeIndex;
  public boolean isFallback;
  public boolean isCompatible;

  public ConnectionSpecSelector(List<j_2> connectionSpecs) {
    this.nextModeIndex = 0;
    this.connectionSpecs = connectionSpecs;
  }


  /**
   * Uses the first spec from nextModeIndex onward that the socket accepts, and moves nextModeIndex
   * past it so a retry starts at the next spec.
   */
  public final j_2 selectConnectionSpec(SSLSocket sslSocket) throws IOException {
    j_2 tlsConfiguration = null;
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      j_2 connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.a(sslSocket)) {
        tlsConfiguration = connectionSpec;
        nextModeIndex = i + 1;
        break;
      }
    }
    // No remaining spec fits, so the call fails and reports the socket's enabled protocols.
    if (tlsConfiguration == null) {

      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback=" + isFallback
              + ", modes=" + connectionSpecs
              + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // isCompatible tells whether any later spec would still fit, so a caller can judge whether
    // another attempt is worthwhile.
    isCompatible = false;
    for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
      if (connectionSpecs.get(i).a(sslSocket)) {
        isCompatible = true;
        break;
      }
    }
    qb.a_2 tlsSupport = qb.a_2.a;
    Objects.requireNonNull(tlsSupport);

    // Narrow the chosen spec to what the socket has enabled.
    String[] cipherSuites = tlsConfiguration.c != null
        ? qb.c_2.r(h_2.b, sslSocket.getEnabledCipherSuites(), tlsConfiguration.c)
        : sslSocket.getEnabledCipherSuites();
    String[] tlsVersions = tlsConfiguration.d != null
        ? qb.c_2.r(qb.c_2.g, sslSocket.getEnabledProtocols(), tlsConfiguration.d)
        : sslSocket.getEnabledProtocols();

    String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
    Comparator cipherSuiteComparator = h_2.b;
    int fallbackScsvIndex = -1;
    // Matching uses the cipher-suite comparator, not equals.
    for (int i = 0; i < supportedCipherSuites.length; i++) {
      if (cipherSuiteComparator.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
        fallbackScsvIndex = i;
        break;
      }
    }
    // A fallback attempt also offers TLS_FALLBACK_SCSV when the socket supports it.
    if (isFallback && fallbackScsvIndex != -1) {
      String fallbackScsv = supportedCipherSuites[fallbackScsvIndex];
      // The SCSV goes last, e.g. three suites become four with it at index 3.
      String[] withFallback = new String[cipherSuites.length + 1];
      System.arraycopy(cipherSuites, 0, withFallback, 0, cipherSuites.length);
      withFallback[withFallback.length - 1] = fallbackScsv;
      cipherSuites = withFallback;
    }

    j_2.a_2 builder = new j_2.a_2(tlsConfiguration);
    builder.b(cipherSuites);
    builder.e(tlsVersions);
    j_2 specToApply = new j_2(builder);
    // A null list leaves the socket's existing setting untouched.
    if (specToApply.d != null) {
      sslSocket.setEnabledProtocols(specToApply.d);
    }
    if (specToApply.c != null) {
      sslSocket.setEnabledCipherSuites(specToApply.c);
    }
    return tlsConfiguration;
  }

}
