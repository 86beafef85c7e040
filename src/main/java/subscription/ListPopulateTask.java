/*
 * Runs on the activity's handler after product details arrive. It hides the loading view, appends
 * the received items to the activity's products list, and binds a new SubscriptionPresenter over
 * that list to the RecyclerView with a vertical LinearLayoutManager.
 */
package subscription;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.SubscriptionPresenter;
import ir.syroza.inappbilling.Subscriptions;

import java.util.ArrayList;
import java.util.List;

public final class ListPopulateTask implements Runnable {
    public final Subscriptions activity;
    public final List items;
    public ListPopulateTask(Subscriptions activity, List items) {
        this.activity = activity;
        this.items = items;
    }
    @Override
    public final void run() {
        activity.loadProducts.setVisibility(View.INVISIBLE);
        // This appends rather than replaces, because ProductDetailsCallback clears the list before
        // posting this task.
        activity.products.addAll(items);
        activity.getApplicationContext();
        ArrayList products = activity.products;
        activity.presenter = new SubscriptionPresenter(products, activity);
        activity.prdList.setHasFixedSize(true);
        activity.prdList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        activity.prdList.setAdapter(activity.presenter);
    }
}
