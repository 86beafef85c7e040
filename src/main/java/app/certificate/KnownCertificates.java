/*
 * Gathers the two CertificateEntries instances into one static array.
 */
package app.certificate;

public final class KnownCertificates {
    public static final CertificateBytes[] ALL = {CertificateEntries.first, CertificateEntries.second};
}
