/*
 * Fetches all owned purchases of one type from the billing service page by page, following the
 * continuation token until it is empty, and hands the combined list to the callback. A non-OK page
 * reports that page's result with an empty list, dropping earlier pages. An exception reports
 * SERVICE_DISCONNECTED.
 */
package billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import subscription.PurchasesCallback;

public final class PurchasesTask implements Callable {
    public final BillingClient client;
    public final String type;
    public final PurchasesCallback listener;

    public PurchasesTask(BillingClient client, String type, PurchasesCallback listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        Bundle extraParams = new Bundle();
        extraParams.putString("playBillingLibraryVersion", client.libraryVersion);
        ArrayList<Purchase> purchases = new ArrayList<>();
        String continuationToken = null;
        try {
            do {
                // API version 9 is passed on every page, with the library version in the extras.
                Bundle bundle = client.service.getPurchasesExtraParams(9, client.context.getPackageName(), type,
                        continuationToken, extraParams);
                BillingResult result = new BillingResult();
                result.responseCode = BillingHelper.responseCode(bundle, "BillingClient");
                result.debugMessage = BillingHelper.debugMessage(bundle, "BillingClient");
                // A null bundle reads as code 6 here, so the token lookup below never sees null.
                if (result.responseCode != 0) {
                    listener.acknowledgePurchases(result, ImmutableList.of());
                    return null;
                }
                purchases.addAll(BillingHelper.purchases(bundle));
                // With no token key the result is null, which TextUtils.isEmpty treats as the last
                // page.
                continuationToken = bundle.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (Exception e) {
            listener.acknowledgePurchases(BillingConstants.SERVICE_DISCONNECTED, ImmutableList.of());
            return null;
        }
        listener.acknowledgePurchases(BillingConstants.OK, purchases);
        return null;
    }
}
