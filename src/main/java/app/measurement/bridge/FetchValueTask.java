/*
 * Task that requests the value stored under name. The service answers later through listener,
 * which a caller reads with waitForBundle.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import java.util.Objects;

public final class FetchValueTask extends ServiceTask {
    public final ServiceHost service;
    public final String name;
    public final BundleWaiter listener;

    public FetchValueTask(ServiceHost service, String name, BundleWaiter listener) {
        super(service, true);
        this.service = service;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.fetchValue(this.name, this.listener);
    }

    @Override
    public final void onSkipped() {
        // Null unblocks the waiting caller at once instead of leaving it to time out.
        this.listener.setBundle(null);


    }
}
