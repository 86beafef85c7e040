/*
 * Task that sets a user property. It wraps the value when dispatched and stamps it with the
 * wall-clock time at which the task was created.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import app.wrapper.WrappedObjectImpl;

import java.util.Objects;

public final class SetUserPropertyTask extends ServiceTask {
    public final ServiceHost service;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean enabled;

    public SetUserPropertyTask(ServiceHost service, String origin, String name, Object value) {
        super(service, true);
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.value = value;
        // Always true here. With no onSkipped override, a property set while the service is
        // disabled or failing is dropped.
        this.enabled = true;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.setUserProperty(this.origin, this.name, new WrappedObjectImpl<>(value), this.enabled,
                this.createdAtMillis);
    }
}
