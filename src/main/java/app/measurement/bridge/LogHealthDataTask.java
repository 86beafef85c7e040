/*
 * Task that reports a data-collection error with a fixed message and one wrapped payload; the
 * other two wrapped slots carry null.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import app.wrapper.WrappedObjectImpl;

import java.util.Objects;

public final class LogHealthDataTask extends ServiceTask {
    public final ServiceHost service;
    public final String message;
    public final Object payload;

    public LogHealthDataTask(ServiceHost service, Object payload) {
        // If this report itself fails, handleError receives false as notifyOnError. With no
        // onSkipped override, a skipped report is dropped.
        super(service, false);
        this.service = service;
        this.message = "Error with data collection. Data lost.";
        this.payload = payload;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.logHealthData(this.message, new WrappedObjectImpl<>(payload), new WrappedObjectImpl<>(null),
                new WrappedObjectImpl<>(null));
    }
}
