package app.measurement.bridge;

/**
 * Defines an interface for binder callbacks to deliver a bundle result.
 */

public abstract class BundleReceiverBase extends BundleReceiverStub implements BundleReceiver {

    public BundleReceiverBase() {
        super();
    }
}
