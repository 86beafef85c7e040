/*
 * Task that sends a request Bundle to the service with the wall-clock creation time; the reply
 * comes back through listener.
 */
package app.measurement.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class RequestBundleTask extends ServiceTask {
    public final ServiceHost service;
    public final Bundle bundle;
    public final BundleWaiter listener;

    public RequestBundleTask(ServiceHost service, Bundle bundle, BundleWaiter listener) {
        super(service, true);
        this.service = service;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.requestBundle(this.bundle, this.listener, this.createdAtMillis);
    }

    @Override
    public final void onSkipped() {
        // Null lets a caller waiting on listener go on at once when the request was skipped or
        // failed.
        this.listener.setBundle(null);
    }
}
