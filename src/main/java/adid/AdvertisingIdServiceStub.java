/*
 * Abstract binder base for a local implementation of the advertising-ID service.
 */
package adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService, IInterface {
    public static final int interfaceCode = 0;
}
