// Stand-in for the Play Store's in-app billing service interface (the store app can't be had here; billing 4.0.0
// itself is served), under the name the app's billing tasks call. Only the calls the app's billing client makes;
// Stub hands the same object to a client in this process.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface f_2 extends IInterface {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle r1(String packageName, String type, Bundle skusBundle, Bundle extraParams) throws RemoteException;

    Bundle y2(String packageName, String sku, String type) throws RemoteException;

    Bundle P(int apiVersion, String packageName, String sku, String type, Bundle extraParams) throws RemoteException;

    Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) throws RemoteException;

    Bundle Z(String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    abstract class Stub extends Binder implements f_2 {
        public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static f_2 asInterface(IBinder binder) {
            return binder == null ? null : (f_2) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
