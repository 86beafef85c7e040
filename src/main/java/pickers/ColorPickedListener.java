package pickers;

import billing.BillingResult;

public final class ColorPickedListener {
    public final Object target;
    public final int kind;

    public ColorPickedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onResult(BillingResult result) {
        // kind 3: the acknowledge answer for Subscriptions, which keeps no state from it
    }
}
