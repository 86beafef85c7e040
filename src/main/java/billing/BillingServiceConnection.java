/*
 * On binding, stores the service and probes it on BillingClient's pool for the highest supported
 * billing API version, then sets the client's feature flags from it. Each setup outcome reaches
 * the ConnectionListener through finish: success, no billing, an exception, a 30-second timeout or
 * a failed submission. finish sets the client state on the main thread just before the callback.
 */
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.f_2;

public final class BillingServiceConnection implements ServiceConnection {
    public final BillingClient client;
    public final ConnectionListener listener;

    public BillingServiceConnection(BillingClient client, ConnectionListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        BillingHelper.logVerbose("BillingClient", "Billing service connected.");
        client.service = f_2.Stub.asInterface(binder);
        if (client.submit(this::setUp, 30000L, () -> finish(BillingClient.DISCONNECTED, BillingConstants.TIMEOUT),
                client.callbackHandler()) == null) {
            // Submission failed, so this reports with the unchanged state and its failure result.
            finish(client.state, client.failedResult());
        }
    }

    private Object setUp() {
        String packageName = client.context.getPackageName();
        try {
            int version = 0;
            // Tries versions 17 down to 3 and stops at the first that answers 0. If only 15 and
            // below answer 0, version is 15: the extended, pending, multi-item and package flags
            // become true, and the two version-17 flags stay false.
            for (int v = 17; v >= 3 && version == 0; v--) {
                if (client.service.isBillingSupported(v, packageName, "inapp") == 0) {
                    version = v;
                }
            }
            // Subscriptions are checked with a second call at the found version; with version 0,
            // the && skips that call.
            client.subscriptionsSupported = version >= 3 && client.service.isBillingSupported(version, packageName, "subs") == 0;
            client.extendedApiAvailable = version >= 6;
            client.pendingPurchasesSupported = version >= 9;
            client.multiItemSupported = version >= 14;
            client.skuPackageSupported = version >= 15;
            client.productOffersSupported = version >= 17;
            client.offerTokensSupported = version >= 17;
            if (version >= 3) {
                finish(BillingClient.CONNECTED, BillingConstants.OK);
            } else {
                // A client without billing support keeps no service reference, so isReady stays
                // false.
                client.service = null;
                finish(BillingClient.DISCONNECTED, BillingConstants.BILLING_UNAVAILABLE);
            }
        } catch (Exception e) {
            client.service = null;
            finish(BillingClient.DISCONNECTED, BillingConstants.SERVICE_DISCONNECTED);
        }
        return null;
    }

    private void finish(int state, BillingResult result) {
        client.uiHandler.post(() -> {
            client.state = state;
            listener.onSetupFinished(result);
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        client.service = null;
        client.state = BillingClient.DISCONNECTED;
    }
}
