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
import com.google.android.gms.internal.play_billing.zzu;
import com.google.common.collect.ImmutableList;

import f3.a0_2;
import f3.b0_2;
import f3.b_2;
import f3.c0_2;
import f3.c_2;
import f3.d0_2;
import f3.g_2;
import f3.i_2;
import f3.j_2;
import f3.m_2;
import f3.p_2;
import f3.t_2;
import f3.w_2;

import fa.ExitClickListener;
import fa.ProductDetailsCallback;
import fa.PurchasesCallback;

import ga.SubscriptionPresenter;

import ha.SubscriptionListener;

import a9.ActivityListener;

import w8.ColorPickedListener;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public class Subscriptions extends BaseActivity implements SubscriptionListener {
    public static final int defaultCode = 0;
    public RecyclerView prdList;
    public ProgressBar loadProducts;
    public Handler handler;

    public ArrayList products;
    public Subscriptions activity;
    public b_2 billingClient;
    public SubscriptionPresenter presenter;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_subscriptions);
        products = new ArrayList<>();
        prdList = findViewById(R.id.recyclerview);
        loadProducts = findViewById(R.id.loadProducts);

        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this));

        handler = new Handler();
        activity = this;
        ActivityListener activityListener = new ActivityListener(this);
        billingClient = new b_2(
                true, this, activityListener);
        connectBilling();
    }

    public final void consumePurchase(Purchase purchase) {
        JSONObject purchaseJson = purchase.c;
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        f3.a_2 consumeParams = new f3.a_2();
        consumeParams.a = purchaseToken;

        b_2 client = this.billingClient;
        ColorPickedListener cpl = new ColorPickedListener(this, 3);
        if (!client.j()) {
            cpl.a(w_2.j);
        } else if (TextUtils.isEmpty(consumeParams.a)) {
            int i = com.google.android.gms.internal.play_billing.c_2.a;
            Log.isLoggable("BillingClient", 5);
            cpl.a(w_2.g);
        } else if (!client.k) {
            cpl.a(w_2.b);
        } else if (client
                .o(new i_2(client, consumeParams, cpl), 30000L,
                        new j_2(cpl, 0),
                        client.k()) == null) {
            cpl.a(client.m());
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // query the purchases
        b_2 client = this.billingClient;
        PurchasesCallback purchasesListener = new PurchasesCallback(this);
        if (!client.j()) {
            purchasesListener.a(w_2.j, zzu.zzl());
        } else if (TextUtils.isEmpty("subs")) {
            int i = com.google.android.gms.internal.play_billing.c_2.a;
            Log.isLoggable("BillingClient", 5);
            purchasesListener.a(w_2.e, zzu.zzl());
        } else if (client
                .o(new p_2(client, "subs", purchasesListener), 30000L,
                        new m_2(purchasesListener,
                                0),
                        client.k()) == null) {
            purchasesListener.a(client.m(), zzu.zzl());
        }

    }


    public final void connectBilling() {
        b_2 client = this.billingClient;
        c_2 listener = new c_2() {
            @Override
            public void a(f3.e_2 controller) {
                if (controller.a == defaultCode) {
                    // query the subscription products once the connection is ready
                    Subscriptions subscriptions = Subscriptions.this;
                    g_2.a_2 paramsBuilder = new g_2.a_2();
                    g_2.b_2.a_2 dailyBuilder = new g_2.b_2.a_2();
                    dailyBuilder.a = "daily_1";
                    dailyBuilder.b = "subs";
                    g_2.b_2 daily = dailyBuilder.a();
                    g_2.b_2.a_2 vipBuilder = new g_2.b_2.a_2();
                    vipBuilder.a = "vip1";
                    vipBuilder.b = "subs";
                    g_2.b_2 vip = vipBuilder.a();
                    g_2.b_2.a_2 monthlyBuilder = new g_2.b_2.a_2();
                    monthlyBuilder.a = "monthly_1";
                    monthlyBuilder.b = "subs";
                    g_2.b_2 monthly = monthlyBuilder.a();
                    g_2.b_2.a_2 yearlyBuilder = new g_2.b_2.a_2();
                    yearlyBuilder.a = "year_1";
                    yearlyBuilder.b = "subs";
                    List<g_2.b_2> productList = ImmutableList.of(daily, vip, monthly, yearlyBuilder.a());
                    if (productList == null || productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    HashSet productTypes = new HashSet<>();
                    for (g_2.b_2 product : productList) {
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    paramsBuilder.a = zzu.zzk(productList);
                    g_2 params = new g_2(paramsBuilder);
                    b_2 queryClient = subscriptions.billingClient;
                    ProductDetailsCallback productDetailsCallback = new ProductDetailsCallback(subscriptions);
                    if (!queryClient.j()) {
                        f3.e_2 result = w_2.j;
                        productDetailsCallback.a(new ArrayList<>());
                    } else if (!queryClient.o) {
                        int i = com.google.android.gms.internal.play_billing.c_2.a;
                        Log.isLoggable("BillingClient", 5);
                        f3.e_2 result = w_2.o;
                        productDetailsCallback.a(new ArrayList<>());
                    } else if (queryClient.o(new c0_2(queryClient, params, productDetailsCallback), 30000L,
                            new d0_2(productDetailsCallback), queryClient.k()) == null) {
                        queryClient.m();
                        productDetailsCallback.a(new ArrayList<>());
                    }
                }
            }
        };
        if (client.j()) {
            com.google.android.gms.internal.play_billing.c_2.f("BillingClient",
                    "Service connection is valid. No need to re-initialize.");
            listener
                    .a(w_2.i);
            return;
        }
        if (client.a == 1) {
            int i = com.google.android.gms.internal.play_billing.c_2.a;
            Log.isLoggable("BillingClient", 5);
            listener
                    .a(w_2.d);
            return;
        }
        if (client.a == 3) {
            int i = com.google.android.gms.internal.play_billing.c_2.a;
            Log.isLoggable("BillingClient", 5);
            listener
                    .a(w_2.j);
            return;
        }
        client.a = 1;
        b0_2 receiverHolder = client.d;
        IntentFilter intentFilter =
                new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");

        a0_2 receiver = (a0_2) receiverHolder.b;
        Context context = (Context) receiverHolder.a;
        if (!receiver.c) {

            context.registerReceiver((a0_2) receiver.d.b, intentFilter);
            receiver.c = true;
        }

        com.google.android.gms.internal.play_billing.c_2.f("BillingClient", "Starting in-app billing setup.");
        client.g = new t_2(client, listener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices =
                client.e.getPackageManager().queryIntentServices(intent, 0);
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
                    intent2.putExtra("playBillingLibraryVersion", client.b);
                    if (client.e.bindService(intent2, client.g, 1)) {
                        com.google.android.gms.internal.play_billing.c_2.f("BillingClient",
                                "Service was bonded successfully.");
                        // bind is successful
                        return;
                    }

                    Log.isLoggable("BillingClient", 5);
                }
            }
        }
        client.a = 0;
        com.google.android.gms.internal.play_billing.c_2.f("BillingClient", "Billing service unavailable on device.");

        listener.a(w_2.c);
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(activity, MainHomeApplication.class).putExtra("from", "0"));
        finish();
    }

}
