package billing;

import java.util.ArrayList;

public final class EmptyResultRunnable implements Runnable {

    public final store.ProductDetailsCallback listener;

    public EmptyResultRunnable(store.ProductDetailsCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        store.ProductDetailsCallback callback = this.listener;
        BillingResult fallback = BillingConstants.FALLBACK_RESULT;
        callback.onProductDetails(new ArrayList());
    }
}
