/*
 * Receives product items, clears the current products list at once, and posts a ListPopulateTask
 * to fill and show them two seconds later.
 */
package subscription;

import ir.syroza.inappbilling.Subscriptions;

import java.util.List;

public final class ProductDetailsCallback {
    public final Subscriptions activity;
    public ProductDetailsCallback(Subscriptions activity) {
        this.activity = activity;
    }
    public final void showItems(List items) {
        activity.products.clear();
        activity.handler.postDelayed(new ListPopulateTask(activity, items), 2000L);
    }
}
