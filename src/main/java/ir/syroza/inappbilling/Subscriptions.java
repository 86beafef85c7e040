/*
 * Lists subscription products and handles their purchases through a billing client built in
 * onCreate. onCreate creates the client and calls connectBilling, which binds to the store billing
 * service. Once setup reports response code 0, it queries details for four subscription ids and
 * hands them to ProductDetailsCallback. Each onResume asks for owned "subs" purchases for
 * PurchasesCallback, and consumePurchase sends one token for consumption. Every request checks
 * isReady first and reports failures through its callback rather than by throwing, apart from a
 * null purchase token.
 */
package ir.syroza.inappbilling;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.ImmutableList;

import billing.ActivityListenerMap;
import billing.BillingClient;
import billing.BillingConstants;
import billing.BillingHelper;
import billing.BillingResult;
import billing.BillingServiceConnection;
import billing.CallbackRunnable;
import billing.ConnectionListener;
import billing.ConsumeTask;
import billing.EmptyPurchasesRunnable;
import billing.EmptyResultRunnable;
import billing.MapPair;
import billing.PurchasesTask;
import billing.SkuDetailsTask;
import billing.SkuQuery;
import billing.StringHolder;

import subscription.ExitClickListener;
import subscription.ProductDetailsCallback;
import subscription.PurchasesCallback;

import adapters.SubscriptionPresenter;

import callbacks.SubscriptionListener;

import texteditor.ActivityListener;

import pickers.ColorPickedListener;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;


public class Subscriptions extends BaseActivity implements SubscriptionListener {
    /**
     * The setup response code counted as success; only this code starts the product query.
     */
    public static final int defaultCode = 0;
    public RecyclerView prdList;
    public ProgressBar loadProducts;
    public Handler handler;

    /**
     * Starts empty on each onCreate; this class never adds to it.
     */
    public ArrayList products;
    public Subscriptions activity;
    public BillingClient billingClient;
    public SubscriptionPresenter presenter;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscriptions);
        products = new ArrayList<>();
        prdList = findViewById(R.id.recyclerview);
        loadProducts = findViewById(R.id.loadProducts);

        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this));

        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread.
        handler = new Handler();
        activity = this;
        ActivityListener activityListener = new ActivityListener(this);
        // The client must exist before connectBilling reads it. onResume runs right after
        // onCreate, often before the asynchronous bind completes, so the first purchase query may
        // find the client not ready.
        billingClient = new BillingClient(
                true, this, activityListener);
        connectBilling();
    }

    /**
     * Requests consumption of one purchase. Every outcome, including not ready, empty token and
     * unsupported, goes to a single ColorPickedListener built with argument 3 instead of being
     * returned.
     */
    public final void consumePurchase(Purchase purchase) {
        String purchaseToken = purchase.getPurchaseToken();
        // A null token throws at once, while an empty string passes here and is reported below as
        // INVALID_PURCHASE_TOKEN.
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        StringHolder consumeParams = new StringHolder();
        consumeParams.value = purchaseToken;

        BillingClient client = this.billingClient;
        ColorPickedListener cpl = new ColorPickedListener(this, 3);
        if (!client.isReady()) {
            cpl.onResult(BillingConstants.SERVICE_DISCONNECTED);
        } else if (TextUtils.isEmpty(consumeParams.value)) {
            int i = BillingHelper.coreCount;
            Log.isLoggable("BillingClient", 5);
            cpl.onResult(BillingConstants.INVALID_PURCHASE_TOKEN);
        } else if (!client.pendingPurchasesSupported) {
            cpl.onResult(BillingConstants.API_VERSION_NOT_SUPPORTED);
        } else if (client
                .submit(new ConsumeTask(client, consumeParams, cpl), 30000L,
                        new CallbackRunnable(cpl, 0),
                        client.callbackHandler()) == null) {
            cpl.onResult(client.failedResult());
        }

    }

    /**
     * Re-queries owned subscriptions on every resume, so a purchase finished elsewhere is picked
     * up when the user returns. Every failure is passed to PurchasesCallback with an empty list.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // query the purchases
        BillingClient client = this.billingClient;
        PurchasesCallback purchasesListener = new PurchasesCallback(this);
        if (!client.isReady()) {
            purchasesListener.acknowledgePurchases(BillingConstants.SERVICE_DISCONNECTED, ImmutableList.of());
        } else if (TextUtils.isEmpty("subs")) {
            int i = BillingHelper.coreCount;
            Log.isLoggable("BillingClient", 5);
            purchasesListener.acknowledgePurchases(BillingConstants.INVALID_PRODUCT_TYPE, ImmutableList.of());
        } else if (client
                .submit(new PurchasesTask(client, "subs", purchasesListener), 30000L,
                        new EmptyPurchasesRunnable(purchasesListener),
                        client.callbackHandler()) == null) {
            purchasesListener.acknowledgePurchases(client.failedResult(), ImmutableList.of());
        }

    }


    /**
     * Runs the connect sequence inline. It reports through the listener and returns at once if the
     * client is ready, connecting or closed. Otherwise it marks the client CONNECTING, registers
     * the purchase-update receiver once and binds to the store service. Only a successful bind
     * returns without calling the listener; the result then comes later through the
     * BillingServiceConnection that holds it.
     */
    public final void connectBilling() {
        BillingClient client = this.billingClient;
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResult controller) {
                // Any other response code leaves the product list untouched.
                if (controller.responseCode == defaultCode) {
                    // query the subscription products once the connection is ready
                    Subscriptions subscriptions = Subscriptions.this;
                    SkuQuery.Builder paramsBuilder = new SkuQuery.Builder();
                    SkuQuery.Item.Builder dailyBuilder = new SkuQuery.Item.Builder();
                    dailyBuilder.itemId = "daily_1";
                    dailyBuilder.itemType = "subs";
                    SkuQuery.Item daily = dailyBuilder.build();
                    SkuQuery.Item.Builder vipBuilder = new SkuQuery.Item.Builder();
                    vipBuilder.itemId = "vip1";
                    vipBuilder.itemType = "subs";
                    SkuQuery.Item vip = vipBuilder.build();
                    SkuQuery.Item.Builder monthlyBuilder = new SkuQuery.Item.Builder();
                    monthlyBuilder.itemId = "monthly_1";
                    monthlyBuilder.itemType = "subs";
                    SkuQuery.Item monthly = monthlyBuilder.build();
                    SkuQuery.Item.Builder yearlyBuilder = new SkuQuery.Item.Builder();
                    yearlyBuilder.itemId = "year_1";
                    yearlyBuilder.itemType = "subs";
                    // Four ids are queried in one request: daily_1, vip1, monthly_1 and year_1,
                    // all of type "subs".
                    List<SkuQuery.Item> productList = ImmutableList.of(daily, vip, monthly, yearlyBuilder.build());
                    if (productList == null || productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    // Collects the distinct product types, skipping "play_pass_subs". With all
                    // four set to "subs" the set has size 1 and the check passes; adding one
                    // "inapp" item would make it 2 and throw.
                    HashSet productTypes = new HashSet<>();
                    for (SkuQuery.Item product : productList) {
                        if (!"play_pass_subs".equals(product.itemType)) {
                            productTypes.add(product.itemType);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    paramsBuilder.items = ImmutableList.copyOf(productList);
                    SkuQuery params = new SkuQuery(paramsBuilder);
                    BillingClient queryClient = subscriptions.billingClient;
                    ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(subscriptions);
                    // Each failure branch still calls showItems with an empty list, so the
                    // callback always receives a list.
                    if (!queryClient.isReady()) {
                        BillingResult result = BillingConstants.SERVICE_DISCONNECTED;
                        productDetailsCallback.showItems(new ArrayList<>());
                    } else if (!queryClient.productOffersSupported) {
                        int i = BillingHelper.coreCount;
                        Log.isLoggable("BillingClient", 5);
                        BillingResult result = BillingConstants.PRODUCT_DETAILS_NOT_SUPPORTED;
                        productDetailsCallback.showItems(new ArrayList<>());
                    } else if (queryClient.submit(new SkuDetailsTask(queryClient, params, productDetailsCallback), 30000L,
                            new EmptyResultRunnable(productDetailsCallback), queryClient.callbackHandler()) == null) {
                        queryClient.failedResult();
                        productDetailsCallback.showItems(new ArrayList<>());
                    }
                }
            }
        };
        // The checks run in order: ready, connecting, closed. Each one ends the call with its own
        // result, so only a disconnected client goes on to bind.
        if (client.isReady()) {
            BillingHelper.logVerbose("BillingClient",
                    "Service connection is valid. No need to re-initialize.");
            listener
                    .onSetupFinished(BillingConstants.OK);
            return;
        }
        if (client.state == BillingClient.CONNECTING) {
            int i = BillingHelper.coreCount;
            Log.isLoggable("BillingClient", 5);
            listener
                    .onSetupFinished(BillingConstants.CONNECTING);
            return;
        }
        if (client.state == BillingClient.CLOSED) {
            int i = BillingHelper.coreCount;
            Log.isLoggable("BillingClient", 5);
            listener
                    .onSetupFinished(BillingConstants.SERVICE_DISCONNECTED);
            return;
        }
        // The state is set before binding, so a second call while the bind is pending takes the
        // CONNECTING branch instead of binding twice.
        client.state = BillingClient.CONNECTING;
        MapPair receiverHolder = client.broadcastManager;
        IntentFilter intentFilter =
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

        ActivityListenerMap receiver = (ActivityListenerMap) receiverHolder.secondary;
        Context context = (Context) receiverHolder.primary;
        // The registered flag ensures the receiver for the two billing broadcast actions is
        // registered only once across repeated connect attempts.
        if (!receiver.registered) {

            context.registerReceiver((ActivityListenerMap) receiver.owner.secondary, intentFilter);
            receiver.registered = true;
        }

        BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.");
        client.connection = new BillingServiceConnection(client, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Only the first resolved service is considered. It must belong to com.android.vending and
        // have a class name; anything else falls through to BILLING_UNAVAILABLE.
        List<ResolveInfo> queryIntentServices =
                client.context.getPackageManager().queryIntentServices(intent, 0);
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String serviceName = serviceInfo.name;
                if (!"com.android.vending".equals(packageName) || serviceName == null) {

                    Log.isLoggable("BillingClient", 5);
                } else {
                    ComponentName componentName = new ComponentName(packageName, serviceName);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    // The flag value 1 is Context.BIND_AUTO_CREATE, which creates the service if
                    // it is not running.
                    intent2.putExtra("playBillingLibraryVersion", client.libraryVersion);
                    if (client.context.bindService(intent2, client.connection, 1)) {
                        BillingHelper.logVerbose("BillingClient",
                                "Service was bonded successfully.");
                        // bind is successful
                        return;
                    }

                    Log.isLoggable("BillingClient", 5);
                }
            }
        }
        // Reached when no service resolves, the wrong one resolves, or bindService returns false.
        // The state goes back to DISCONNECTED so a later connectBilling can try again.
        client.state = BillingClient.DISCONNECTED;
        BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.");

        listener.onSetupFinished(BillingConstants.BILLING_UNAVAILABLE);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the home screen is started with extra "from" set to
        // "0", so leaving this page always returns there.
        startActivity(new Intent(activity, MainHomeApplication.class).putExtra("from", "0"));
        finish();
    }

}
