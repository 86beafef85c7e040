/*
 * Client-side contract of the remote measurement service. It covers event logging, user
 * properties, consent and default parameters, activity lifecycle notices, timers and queries.
 * Every method returns void; a query instead takes a BundleReceiver that the service calls back
 * later, which is why the tasks pair each query with a BundleWaiter. ServiceProxy implements each
 * method as one binder transaction, and the long parameters carry timestamps that the tasks
 * captured when they were created.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.wrapper.WrappedObject;

import com.google.android.gms.internal.measurement.zzz;

public interface ServiceApi extends IInterface {
    void initialize(WrappedObject x, zzz params, long l) throws RemoteException;

    void logEvent(String s, String s2, Bundle bundle) throws RemoteException;

    void logEventAndBundle(String s, String s2, Bundle bundle, boolean z, boolean z2, long l) throws RemoteException;

    /**
     * SetUserPropertyTask passes true for z and createdAtMillis for l.
     */
    void setUserProperty(String s, String s2, WrappedObject x, boolean z, long l) throws RemoteException;

    void logHealthData(String s, WrappedObject x, WrappedObject x2, WrappedObject x3) throws RemoteException;

    void onActivityCreated(WrappedObject x, Bundle bundle, long l) throws RemoteException;

    void onActivityDestroyed(WrappedObject x, long l) throws RemoteException;

    void onActivityPaused(WrappedObject x, long l) throws RemoteException;

    void onActivityResumed(WrappedObject x, long l) throws RemoteException;

    void onActivitySaveInstanceState(WrappedObject x, long l) throws RemoteException;

    void onActivityStopped(WrappedObject x, long l) throws RemoteException;

    void setConsent(Bundle bundle, long l) throws RemoteException;

    void setDefaultEventParameters(Bundle bundle, long l) throws RemoteException;

    void setCurrentScreen(WrappedObject x, String s, String s2, long l) throws RemoteException;

    /**
     * RequestBundleTask passes the wall-clock createdAtMillis as l.
     */
    void requestBundle(Bundle bundle, BundleReceiver x, long l) throws RemoteException;

    void setEventListener(BundleReceiver x) throws RemoteException;

    /**
     * StartTimerTask and EndAdUnitExposureTask pass elapsedRealtime as l. That clock is not
     * changed when the wall clock is reset, so the two stamps can be subtracted.
     */
    void startTimer(String s, long l) throws RemoteException;

    void endAdUnitExposure(String s, long l) throws RemoteException;

    void fetchValue(String s, BundleReceiver x) throws RemoteException;

    void getConditionalUserProperties(String s, String s2, BundleReceiver x) throws RemoteException;

    void getCachedAppInstanceId(BundleReceiver x) throws RemoteException;

    void getAppInstanceId(BundleReceiver x) throws RemoteException;

    void getGmpAppId(WrappedObject x, BundleReceiver x2, long l) throws RemoteException;

    void getMaxUserProperties(BundleReceiver x) throws RemoteException;

    void getUserProperties(String s, String s2, boolean z, BundleReceiver x) throws RemoteException;

    void fetchSessionId(BundleReceiver x) throws RemoteException;
}
