/*
 * Binder stub that accepts one incoming call, code 1, carrying an optional Bundle. It passes that
 * Bundle to setBundle on this object cast to BundleWaiter, which wakes any thread waiting for it.
 */
package app.measurement.bridge;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Defines an interface for binder callbacks to deliver a bundle result.
 */

public class BundleReceiverStub extends Binder implements IInterface {

    public BundleReceiverStub() {
        super();
        attachInterface(this, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int method, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions that Binder handles first.
        // Every user code must carry this interface's token, and enforceInterface throws if the
        // token does not match.
        if (method > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(method, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        BundleReceiverBase base = (BundleReceiverBase) this;
        if (method != 1) {
            return false;
        }

        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        Bundle b;
        // A leading int 0 marks a null Bundle; any other value means the Bundle follows.
        if (data.readInt() == 0) {
            b = null;
        } else {
            b = creator.createFromParcel(data);
        }

        ((BundleWaiter) base).setBundle(b);

        reply.writeNoException();
        return true;
    }
}
