/*
 * Task that requests user properties for origin and name. The boolean is passed on unchanged, and
 * the answer is delivered later to listener.
 */
package app.measurement.bridge;

import android.os.RemoteException;

import java.util.Objects;

public final class GetUserPropertiesTask extends ServiceTask {
    public final ServiceHost service;
    public final String name;
    public final String origin;
    public final boolean enabled;
    public final BundleWaiter listener;

    /**
     * Parameters arrive as origin before name, the same order in which dispatch passes them on.
     */
    public GetUserPropertiesTask(ServiceHost service, String origin, String name, boolean enabled,
                                 BundleWaiter listener) {
        super(service, true);
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public final void dispatch() throws RemoteException {
        ServiceApi api = this.service.api;
        Objects.requireNonNull(api, "null reference");
        api.getUserProperties(this.origin, this.name, this.enabled, this.listener);
    }

    @Override
    public final void onSkipped() {
        // A null result wakes any waiter when the request never reached the service.
        this.listener.setBundle(null);
    }
}
