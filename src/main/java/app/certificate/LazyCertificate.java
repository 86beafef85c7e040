/*
 * Certificate whose full bytes are produced on demand by computeBytes. It holds them through a
 * weak reference, so they are computed again after the garbage collector clears them.
 */
package app.certificate;

import java.lang.ref.WeakReference;

public abstract class LazyCertificate extends CertificateBytes {
    /**
     * One shared reference to null, so every new instance starts with nothing computed.
     */
    public static final WeakReference<byte[]> emptyRef = new WeakReference<>(null);
    public WeakReference<byte[]> cachedBytes = emptyRef;

    public abstract byte[] computeBytes();

    public LazyCertificate(byte[] bArr) {
        super(bArr);
    }

    @Override // app.certificate.CertificateBytes
    public final byte[] getBytes() {
        byte[] bArr;
        // Locking on the instance keeps two threads from computing at once. A cleared or empty
        // reference triggers a new computation.
        synchronized (this) {
            bArr = this.cachedBytes.get();
            if (bArr == null) {
                bArr = computeBytes();
                this.cachedBytes = new WeakReference<>(bArr);
            }
        }
        return bArr;
    }
}
