package app.measurement.bridge;

import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Objects;

/**
 * An asynchronous request that is dispatched to the Service over RPC.
 */
public abstract class ServiceTask implements Runnable {
    public final ServiceHost service;
    public final long createdAtMillis; // time when the task was created (currentTimeMillis)
    public final long elapsedRealtimeMillis; // time when the task was created (elapsedRealtime)
    public final boolean notifyOnError;

    /**
     * Sole constructor.
     *
     * @param notifyOnError passed on to the service's error handler when dispatch fails
     */
    public ServiceTask(ServiceHost service, boolean notifyOnError) {
        this.service = service;
        Objects.requireNonNull(service.appContext);
        createdAtMillis = System.currentTimeMillis();
        Objects.requireNonNull(service.appContext);
        elapsedRealtimeMillis = SystemClock.elapsedRealtime();
        this.notifyOnError = notifyOnError;
    }

    public final void run() {
        if (service.disabled) {
            onSkipped();
            return;
        }
        try {
            dispatch();
        } catch (Exception e) {
            service.handleError(e, false, notifyOnError);
            onSkipped();
        }
    }

    public abstract void dispatch() throws android.os.RemoteException;

    // called when the service is disabled or dispatch failed.
    public void onSkipped() {

    }
}
