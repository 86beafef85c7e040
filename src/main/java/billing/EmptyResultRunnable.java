/*
 * Reports an empty product list to a ProductDetailsCallback when run.
 */
package billing;

import java.util.ArrayList;

public final class EmptyResultRunnable implements Runnable {

    public final subscription.ProductDetailsCallback listener;

    public EmptyResultRunnable(subscription.ProductDetailsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        subscription.ProductDetailsCallback callback = this.listener;
        BillingResult fallback = BillingConstants.TIMEOUT;
        // Each run passes a new mutable ArrayList, so lists from separate runs are never shared.
        callback.showItems(new ArrayList());
    }
}
