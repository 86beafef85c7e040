/*
 * Sends calls to the advertising-ID service over a binder. Subclasses start each request with
 * obtainRequestParcel, hand it to transact, read the returned reply and recycle it themselves.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdProxy implements IInterface {
    public final IBinder remote;

    public AdvertisingIdProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return obtain;
    }

    public final Parcel transact(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flag 0 makes a blocking call that waits for the service to write the reply.
            remote.transact(i, parcel, obtain, 0);
            // Rethrows any exception the service wrote into the reply before the caller reads
            // results.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            // The request is recycled on every exit, so callers must not touch it after transact.
            parcel.recycle();
        }
    }
}
