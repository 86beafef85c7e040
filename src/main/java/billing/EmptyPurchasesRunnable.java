/*
 * Reports a timed-out purchase query to its callback: the TIMEOUT result with an empty immutable
 * list, so callbacks need no null check.
 */
package billing;

import com.google.common.collect.ImmutableList;

import subscription.PurchasesCallback;

public final class EmptyPurchasesRunnable implements Runnable {
    public final PurchasesCallback listener;

    public EmptyPurchasesRunnable(PurchasesCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.acknowledgePurchases(BillingConstants.TIMEOUT, ImmutableList.of());
    }
}
