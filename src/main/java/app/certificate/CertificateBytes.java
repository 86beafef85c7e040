package app.certificate;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import app.dynamic.ValueWrapper;
import app.dynamic.WrappedObject;
import app.internal.CertificateData;
import app.internal.CertificateStub;
import app.internal.Checks;

/**
 * Equality checks the hash of the constructor's 25 bytes first, then compares the full bytes from
 * getBytes.
 */
public abstract class CertificateBytes extends CertificateStub {
    public final int hash;

    public CertificateBytes(byte[] bArr) {
        // The array must be exactly 25 bytes long; any other length fails this check.
        Checks.checkArgument(bArr.length == 25);
        this.hash = Arrays.hashCode(bArr);
    }

    /**
     * Every Java platform must support ISO-8859-1, so the catch cannot be reached in practice.
     * Each char up to 255 becomes one byte.
     */
    public static byte[] toLatin1Bytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        WrappedObject wrapped;
        if (o != null && (o instanceof CertificateData)) {
            // A RemoteException from the other object counts as not equal.
            try {
                CertificateData data = (CertificateData) o;
                // A different hash or missing wrapped bytes ends the comparison before any
                // unwrapping.
                if (data.getHash() != this.hash || (wrapped = data.getWrappedBytes()) == null) {
                    return false;
                }
                return Arrays.equals(getBytes(), (byte[]) ValueWrapper.unwrap(wrapped));
            } catch (RemoteException unused) {
            }
        }
        return false;
    }

    public abstract byte[] getBytes();

    @Override // java.lang.Object
    public final int hashCode() {
        return this.hash;
    }

    @Override // app.internal.CertificateData
    public final int getHash() {
        return this.hash;
    }

    @Override // app.internal.CertificateData
    public final WrappedObject getWrappedBytes() {
        return new ValueWrapper<>(getBytes());
    }
}
