/*
 * Consumes a purchase and reports the outcome to a listener: call() sends the token held in the
 * StringHolder, the package name and a bundle carrying the library version to the service's Z
 * method, then turns the returned bundle into a BillingResult. If that call throws, the listener
 * gets BillingConstants.SERVICE_DISCONNECTED instead. call() returns null on both paths, so the
 * result reaches callers only through the listener.
 */
package billing;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConsumeTask implements Callable {
    public final BillingClient client;
    public final StringHolder request;
    public final pickers.ColorPickedListener callback;

    public ConsumeTask(BillingClient client, StringHolder consumeParams, pickers.ColorPickedListener onProductConsumeResponseListener) {
        this.client = client;
        this.request = consumeParams;
        this.callback = onProductConsumeResponseListener;
    }

    @Override
    public final Object call() {
        Bundle result;
        BillingResult consumeResult;
        BillingClient billingClient;
        String purchaseToken;
        StringHolder params;
        pickers.ColorPickedListener listener;
        billingClient = this.client;
        params = this.request;
        listener = this.callback;
        // A null client fails here with NullPointerException, outside the try, so the listener is
        // not called.
        Objects.requireNonNull(billingClient);
        try {
            com.google.android.gms.internal.play_billing.f_2 service = billingClient.service;
            String packageName = billingClient.context.getPackageName();
            purchaseToken = params.value;
            String version = billingClient.libraryVersion;
            int sharedValue = BillingHelper.coreCount;
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", version);
            result = service.Z(packageName, purchaseToken, extraParams);
        } catch (Exception e) {
            int sharedValue = BillingHelper.coreCount;
            // Log.isLoggable only checks the level and its result is discarded, so nothing is
            // logged.
            Log.isLoggable("BillingClient", 5);
            listener.onResult(BillingConstants.SERVICE_DISCONNECTED);
            return null;
        }

        // Code and message are read from the bundle by BillingHelper, so a nonzero service code
        // reaches the listener unchanged.
        int responseCode = BillingHelper.responseCode(result, "BillingClient");
        String debugMessage = BillingHelper.debugMessage(result, "BillingClient");
        consumeResult = new BillingResult();
        consumeResult.responseCode = responseCode;
        consumeResult.debugMessage = debugMessage;
        listener.onResult(consumeResult);
        return null;
    }
}
