/*
 * Calls the advertising-ID service answers: its ID string, its limit-ad-tracking flag and an
 * instance opt-out flag.
 */
package adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean isInstanceOptedOut() throws RemoteException;
}
