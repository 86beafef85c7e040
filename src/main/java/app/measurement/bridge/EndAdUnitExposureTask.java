/*
 * Task that reports the end of an ad unit exposure by name, stamped with the elapsedRealtime taken
 * when the task was created, not when the queued task runs.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import java.util.Objects;

public final class EndAdUnitExposureTask extends ServiceTask {
    public final ServiceHost service;
    public final String name;

    public EndAdUnitExposureTask(ServiceHost service, String name) {
        super(service, true);
        this.service = service;
        this.name = name;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.endAdUnitExposure(this.name, this.elapsedRealtimeMillis);
    }
}
