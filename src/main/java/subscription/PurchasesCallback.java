/*
 * Walks a purchase query result and hands each completed, unacknowledged Purchase to the
 * activity's consumePurchase. Any other response code leaves the purchases untouched.
 */
package subscription;

import billing.BillingResult;
import com.android.billingclient.api.Purchase;

import ir.syroza.inappbilling.Subscriptions;

import java.util.List;

public final class PurchasesCallback {
    public final Subscriptions subscriptions;
    public PurchasesCallback(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }
    public final void acknowledgePurchases(BillingResult billingResult, List purchases) {
        // A response code of 0 means the query succeeded
        if(billingResult.responseCode == 0) {
            for(Purchase purchase : (List<Purchase>) purchases)
            {
                // Pending purchases and ones already acknowledged are skipped, so a purchase is
                // handed on only while it is still unacknowledged.
                if((purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                        && (!purchase.isAcknowledged()))
                {
                    subscriptions.consumePurchase(purchase);
                }
            }
        }
    }
}
