/*
 * Client-side binder proxy that turns each ServiceApi call into a blocking transaction on the
 * remote service binder. Every method follows the same path. newRequestParcel takes a pooled
 * Parcel and writes the service interface token, and the method appends its arguments in a fixed
 * order. transactAndRecycle then sends the parcel under that method's transaction code, rethrows
 * any exception the remote side reported, and returns both parcels to the pool. No call reads a
 * result from the reply; values come back later through the BundleReceiver objects passed in.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

import com.google.android.gms.internal.measurement.zzz;

/**
 * Proxy class for IAppMeasurementDynamiteService.
 */

public final class ServiceProxy implements ServiceApi, IInterface {
    /**
     * The remote service binder given at construction. asBinder returns it, because this proxy is
     * not itself a Binder.
     */
    public final IBinder binder;


    public ServiceProxy(IBinder binder) {
        super();
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The token must come first, because a binder stub checks it with enforceInterface before
     * reading any argument, as BundleReceiverStub.onTransact does. The caller owns the returned
     * parcel until transactAndRecycle recycles it.
     */
    public final Parcel newRequestParcel() {
        Parcel p = Parcel.obtain();
        p.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return p;
    }

    /**
     * Takes ownership of data and recycles it on every path, so callers must not touch it
     * afterwards. Flags 0 make this a two-way call that blocks until the remote side replies.
     */
    public final void transactAndRecycle(int method, Parcel data) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(method, data, reply, 0);
                // Turns an exception the service recorded in the reply back into a local throw. A
                // reply written with writeNoException, as BundleReceiverStub writes, passes.
                reply.readException();
            } finally {
                // Recycling in finally also covers a RemoteException from transact, so neither
                // pooled parcel is left unreturned.
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable t) {
            // rethrowUnchecked throws the original throwable itself, so a RemoteException reaches
            // the caller unwrapped even though this method declares none. This throw is never
            // reached; it only gives the compiler a throw statement.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final void setEventListener(BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        // Only the receiver is written, under code 22, with no timestamp after it.
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(22, p);
    }

    @Override
    public final void setUserProperty(String clazz, String name, WrappedObject value,
                                      boolean isPublic, long timestamp) throws RemoteException {
        // Wire order is two strings, the wrapped value, the boolean as an int, then the timestamp.
        // The remote reader depends on this exact order.
        Parcel p = newRequestParcel();
        p.writeString(clazz);
        p.writeString(name);
        ParcelHelper.writeInterface(p, value);
        p.writeInt(isPublic ? 1 : 0);
        p.writeLong(timestamp);
        transactAndRecycle(4, p);
    }

    @Override
    public final void logEventAndBundle(String origin, String name, Bundle data, boolean enabled,
                                        boolean flag, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(origin);
        p.writeString(name);
        ParcelHelper.writeParcelable(p, data);
        // Booleans travel as ints, true as 1 and false as 0, here for both flags.
        p.writeInt(enabled ? 1 : 0);
        p.writeInt(flag ? 1 : 0);
        p.writeLong(timestamp);
        transactAndRecycle(2, p);
    }

    @Override
    public final void logHealthData(String message, WrappedObject payload, WrappedObject secondPayload,
                                    WrappedObject thirdPayload)
            throws RemoteException {
        Parcel p = newRequestParcel();
        // The constant 5 is written before the message as part of this call's fixed layout.
        // Dropping or moving it would shift every later field the remote side reads.
        p.writeInt(5);
        p.writeString(message);
        ParcelHelper.writeInterface(p, payload);
        ParcelHelper.writeInterface(p, secondPayload);
        ParcelHelper.writeInterface(p, thirdPayload);
        transactAndRecycle(33, p);
    }

    @Override
    public final void setCurrentScreen(WrappedObject activity, String screenName, String screenClassName, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, activity);
        p.writeString(screenName);
        p.writeString(screenClassName);
        p.writeLong(timestamp);
        transactAndRecycle(15, p);
    }

    @Override
    public final void initialize(WrappedObject context, zzz params, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        // params is written as a Parcelable after the context wrapper, and the timestamp is the
        // last field.
        ParcelHelper.writeParcelable(p, params);
        p.writeLong(timestamp);
        transactAndRecycle(1, p);
    }

    @Override
    public final void logEvent(String clazz, String name, Bundle data) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(clazz);
        p.writeString(name);
        ParcelHelper.writeParcelable(p, data);
        transactAndRecycle(9, p);
    }

    @Override
    public final void getAppInstanceId(BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(16, p);
    }

    @Override
    public final void getUserProperties(String origin, String clazz, boolean enabled,
                                        BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(origin);
        p.writeString(clazz);
        p.writeInt(enabled ? 1 : 0);
        // The receiver follows the two strings and the boolean; the properties arrive on it later,
        // not in the reply.
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(5, p);
    }

    @Override
    public final void getConditionalUserProperties(String origin, String element,
                                                   BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(origin);
        p.writeString(element);
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(10, p);
    }

    @Override
    public final void getMaxUserProperties(BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(17, p);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeParcelable(p, bundle);
        p.writeLong(timestamp);
        transactAndRecycle(44, p);
    }

    @Override
    public final void getGmpAppId(WrappedObject context,
                                  BundleReceiver receiver, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        ParcelHelper.writeInterface(p, receiver);
        p.writeLong(timestamp);
        transactAndRecycle(31, p);
    }

    @Override
    public final void startTimer(String name, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(name);
        p.writeLong(timestamp);
        transactAndRecycle(24, p);
    }

    @Override
    public final void endAdUnitExposure(String name, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(name);
        p.writeLong(timestamp);
        transactAndRecycle(23, p);
    }

    @Override
    public final void onActivityCreated(WrappedObject context, Bundle bundle,
                                        long timestamp) throws RemoteException {
        // The lifecycle calls share a layout of activity wrapper then timestamp, each under its
        // own code from 25 to 30. Only onActivityCreated adds the saved-state Bundle between the
        // two.
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        ParcelHelper.writeParcelable(p, bundle);
        p.writeLong(timestamp);
        transactAndRecycle(27, p);
    }

    @Override
    public final void setConsent(Bundle bundle, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeParcelable(p, bundle);
        p.writeLong(timestamp);
        transactAndRecycle(8, p);
    }

    @Override
    public final void getCachedAppInstanceId(BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(19, p);
    }

    @Override
    public final void fetchSessionId(BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(21, p);
    }

    @Override
    public final void requestBundle(Bundle data, BundleReceiver receiver, long timestamp)
            throws RemoteException {
        Parcel p = newRequestParcel();
        // The Bundle comes before the receiver on the wire, and RequestBundleTask supplies
        // createdAtMillis as the timestamp.
        ParcelHelper.writeParcelable(p, data);
        ParcelHelper.writeInterface(p, receiver);
        p.writeLong(timestamp);
        transactAndRecycle(32, p);
    }

    @Override
    public final void fetchValue(String name, BundleReceiver receiver) throws RemoteException {
        Parcel p = newRequestParcel();
        p.writeString(name);
        ParcelHelper.writeInterface(p, receiver);
        transactAndRecycle(6, p);
    }

    @Override
    public final void onActivityDestroyed(WrappedObject m, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, m);
        p.writeLong(timestamp);
        transactAndRecycle(29, p);
    }

    @Override
    public final void onActivityPaused(WrappedObject context, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        p.writeLong(timestamp);
        transactAndRecycle(26, p);
    }

    @Override
    public final void onActivityResumed(WrappedObject context, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        p.writeLong(timestamp);
        transactAndRecycle(30, p);
    }

    @Override
    public final void onActivityStopped(WrappedObject context, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        p.writeLong(timestamp);
        transactAndRecycle(25, p);
    }

    @Override
    public final void onActivitySaveInstanceState(WrappedObject context, long timestamp) throws RemoteException {
        Parcel p = newRequestParcel();
        ParcelHelper.writeInterface(p, context);
        p.writeLong(timestamp);
        transactAndRecycle(28, p);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no type check happens and the throwable, checked or not, is
        // thrown as it is. At a call site that declares nothing, T is inferred as
        // RuntimeException.
        throw (T) thrown;
    }
}
