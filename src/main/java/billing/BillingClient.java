/*
 * Holds the billing connection state, the bound service and the feature flags that
 * BillingServiceConnection fills in during setup. Work against the service runs on a lazily
 * created thread pool through submit, and BillingServiceConnection posts state changes through
 * uiHandler. isReady needs CONNECTED plus a non-null service and connection, so setting state
 * alone is not enough.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.f_2;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import texteditor.ActivityListener;

public final class BillingClient {
    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int CLOSED = 3;

    public int state = DISCONNECTED;
    public final String libraryVersion = "5.0.0";
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final MapPair broadcastManager;
    public final Context context;
    public f_2 service;
    public BillingServiceConnection connection;
    public ExecutorService executorService;

    public final boolean pendingPurchasesEnabled;
    public final boolean alternativeBillingEnabled = false;
    public boolean subscriptionsSupported;
    public boolean extendedApiAvailable;
    public boolean pendingPurchasesSupported;
    public boolean multiItemSupported;
    public boolean skuPackageSupported;
    public boolean productOffersSupported;
    public boolean offerTokensSupported;

    public BillingClient(boolean enablePendingPurchases, Context context, ActivityListener listener) {
        this.pendingPurchasesEnabled = enablePendingPurchases;
        // Only the application context is kept, so the client does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.broadcastManager = new MapPair(this.context, listener);
    }

    public final boolean isReady() {
        return state == CONNECTED && service != null && connection != null;
    }

    public final Handler callbackHandler() {
        // Callbacks go to the calling thread's looper when it has one, otherwise to the main
        // thread.
        return Looper.myLooper() == null ? uiHandler : new Handler(Looper.myLooper());
    }

    public final BillingResult failedResult() {
        // For example, a CONNECTING client gets GENERIC_ERROR and a CLOSED one gets
        // SERVICE_DISCONNECTED.
        return state == DISCONNECTED || state == CLOSED ? BillingConstants.SERVICE_DISCONNECTED : BillingConstants.GENERIC_ERROR;
    }

    public final void sendResult(BillingResult result) {
        ((ActivityListenerMap) broadcastManager.secondary).listener.onPurchasesUpdated(result, null);
    }

    public final Future submit(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executorService == null) {
            // Created on first use with one thread per available processor.
            executorService = Executors.newFixedThreadPool(BillingHelper.coreCount);
        }
        try {
            Future future = executorService.submit(task);
            if (onTimeout != null) {
                // The timeout fires at 95 percent of the limit, 28500 ms for 30000. It cancels the
                // task with interrupt and runs onTimeout only if the task had not finished yet.
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }, (long) (timeoutMillis * 0.95d));
            }
            return future;
        } catch (Exception e) {
            // A rejected submission yields null, and callers must treat null as failure.
            return null;
        }
    }
}
