/*
 * Certificate holder whose full bytes are the array passed in, while only its first 25 bytes feed
 * the hash.
 */
package app.certificate;

import java.util.Arrays;

public final class ArrayCertificate extends CertificateBytes {
    public final byte[] bytes;

    public ArrayCertificate(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override // app.certificate.CertificateBytes
    public final byte[] getBytes() {
        return this.bytes;
    }
}
