/*
 * Broadcast receiver that turns a purchases-updated intent into a BillingResult and a purchase
 * list for its ActivityListener, and ignores any other action. The response code and debug message
 * come from the intent extras through BillingHelper.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import texteditor.ActivityListener;

public final class ActivityListenerMap extends BroadcastReceiver {
    public final MapPair owner;
    public final ActivityListener listener;
    public boolean registered;

    public ActivityListenerMap(MapPair owner, ActivityListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The constant is compared first, so an intent without an action returns here instead of
        // throwing.
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = BillingHelper.responseCode(extras, "BillingBroadcastManager");
        result.debugMessage = BillingHelper.debugMessage(extras, "BillingBroadcastManager");
        listener.onPurchasesUpdated(result, BillingHelper.purchases(extras));
    }
}
