/*
 * Implements each service call as one binder transaction on the inherited helpers: codes 1, 6 and
 * 2 pick the remote method, and each reply is read once and then recycled.
 */
package adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AdvertisingIdProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel transact = transact(1, obtainRequestParcel());
        String readString = transact.readString();
        transact.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel transact = transact(6, obtainRequestParcel());
        // Booleans arrive as ints; any nonzero value means true.
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }

    @Override
    public final boolean isInstanceOptedOut() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        // This call alone writes an extra int, 1, after the interface token.
        obtainRequestParcel.writeInt(1);
        Parcel transact = transact(2, obtainRequestParcel);
        boolean z = transact.readInt() != 0;
        transact.recycle();
        return z;
    }
}
