/*
 * Task that starts a named timer on the service using the elapsedRealtime taken at creation, so
 * time the task spends queued does not move the start.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import java.util.Objects;

public final class StartTimerTask extends ServiceTask {
    public final ServiceHost service;
    public final String name;

    public StartTimerTask(ServiceHost service, String name) {
        super(service, true);
        this.service = service;
        this.name = name;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.startTimer(this.name, this.elapsedRealtimeMillis);
    }
}
