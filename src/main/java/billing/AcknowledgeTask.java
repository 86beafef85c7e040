/*
 * Wraps one acknowledge request as a Callable: call() passes the stored product type and purchase
 * token, with the client's package name, to the service's y2 method and returns its result
 * unchanged.
 */
package billing;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class AcknowledgeTask implements Callable {

    public final BillingClient client;
    public final String type;
    public final String purchaseToken;
    public AcknowledgeTask(BillingClient client, String type, String purchaseToken) {
        this.client = client;
        this.type = type;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClient billingClient = this.client;
        String productType = this.type;
        String token = this.purchaseToken;
        // A RemoteException from the service is not caught here and reaches whoever runs this
        // Callable.
        return billingClient.service.y2(billingClient.context.getPackageName(), productType, token);
    }
}
