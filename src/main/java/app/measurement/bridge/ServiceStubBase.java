/*
 * Abstract binder stub that declares the ServiceApi methods for subclasses to implement; FLAG_NONE
 * is fixed at 0.
 */
package app.measurement.bridge;

public abstract class ServiceStubBase extends BundleReceiverStub implements ServiceApi {
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    public ServiceStubBase() {
        super();
    }
}
