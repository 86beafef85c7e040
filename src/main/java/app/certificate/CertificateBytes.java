/*
 * Base for certificate byte holders that are compared by content. The hash is computed once, from
 * a 25-byte prefix passed in by the subclass. Equality with another zzz object compares that hash
 * first, then unwraps the other object's bytes and compares them with getBytes. Subclasses supply
 * the full bytes through getBytes, which zzd wraps in an ObjectWrapper.
 */
package app.certificate;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzy;
import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class CertificateBytes extends zzy {
    public final int hash;

    public CertificateBytes(byte[] bArr) {
        // The prefix must be exactly 25 bytes, or Preconditions throws IllegalArgumentException.
        Preconditions.checkArgument(bArr.length == 25);
        this.hash = Arrays.hashCode(bArr);
    }

    public static byte[] toLatin1Bytes(String str) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte. Every Java platform must support
            // this charset, so the catch only turns an impossible failure into an AssertionError.
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        IObjectWrapper wrapped;
        if (o != null && (o instanceof zzz)) {
            try {
                zzz data = (zzz) o;
                // A differing hash or a null wrapper means the objects are unequal, and the other
                // object's bytes are never fetched.
                if (data.zzc() != this.hash || (wrapped = data.zzd()) == null) {
                    return false;
                }
                // A RemoteException while reading the other object falls through, so the objects
                // count as unequal.
                return Arrays.equals(getBytes(), (byte[]) ObjectWrapper.unwrap(wrapped));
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

    @Override // com.google.android.gms.common.internal.zzz
    public final int zzc() {
        return this.hash;
    }

    @Override // com.google.android.gms.common.internal.zzz
    public final IObjectWrapper zzd() {
        return ObjectWrapper.wrap(getBytes());
    }
}
