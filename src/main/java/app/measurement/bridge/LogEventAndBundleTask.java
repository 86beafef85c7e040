/*
 * Task that logs a named event with its parameter Bundle, stamped with the wall-clock time at
 * which the task was created.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class LogEventAndBundleTask extends ServiceTask {
    public final ServiceHost service;
    public final Long timestamp;
    public final String name;
    public final String origin;
    public final Bundle bundle;
    public final boolean enabled;
    public final boolean flag;

    public LogEventAndBundleTask(ServiceHost service, String name, String origin, Bundle bundle) {
        super(service, true);
        this.service = service;
        // This constructor leaves the value null, so dispatch always falls back to
        // createdAtMillis. For a task built at 1000 ms and run at 1500 ms, the service receives
        // 1000.
        this.timestamp = null;
        this.name = name;
        this.origin = origin;
        this.bundle = bundle;
        this.enabled = true;
        this.flag = true;
    }

    @Override
    public final void dispatch() throws RemoteException {
        long timestampMs = this.timestamp == null ? this.createdAtMillis :
                this.timestamp.longValue();
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.logEventAndBundle(this.name, this.origin, this.bundle, this.enabled, this.flag, timestampMs);
    }
}
