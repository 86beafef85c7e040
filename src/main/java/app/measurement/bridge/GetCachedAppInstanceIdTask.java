/*
 * Task that asks the service for the cached app instance id; the answer arrives later through
 * listener.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import java.util.Objects;

public final class GetCachedAppInstanceIdTask extends ServiceTask {
    public final ServiceHost service;
    public final BundleWaiter listener;

    public GetCachedAppInstanceIdTask(ServiceHost service, BundleWaiter listener) {
        super(service, true);
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.getCachedAppInstanceId(this.listener);
    }

    @Override
    public final void onSkipped() {
        // Null completion means a disabled service or a failed call still releases whoever is
        // waiting.
        this.listener.setBundle(null);
    }
}
