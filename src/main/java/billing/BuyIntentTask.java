/*
 * Defers a buy-intent request: the constructor stores the client, API version, product id, type
 * and extra bundle, and call() passes them with the client's package name to the service's P
 * method, returning its result.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class BuyIntentTask implements Callable {

    public final BillingClient client;
    public final Bundle extras;
    public final int i;
    public final String sku;
    public final String type;
    public BuyIntentTask(BillingClient client, int apiVersion, String productId, String productType, BillingParams billingParams, Bundle extraParams) {
        this.client = client;
        this.i = apiVersion;
        this.sku = productId;
        this.type = productType;
        this.extras = extraParams;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClient billingClient = this.client;
        int apiVersion = this.i;
        String productId = this.sku;
        String productType = this.type;
        Bundle extraParams = this.extras;
        // Only extraParams is forwarded as the bundle; a RemoteException propagates to the caller
        // of call().
        return billingClient.service.P(apiVersion, billingClient.context.getPackageName(), productId, productType, extraParams);
    }
}
