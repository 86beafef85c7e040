// Stand-in for the Play Store's billing service: a store where nothing was bought and nothing can be.
// Products are listed as asked (no price), a purchase ends USER_CANCELED, the purchases query is empty,
// a consume answers ITEM_NOT_OWNED. No setting or key changes these answers.
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.internal.play_billing.f_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class UnpaidBillingService extends Service {
    public static final int MAX_API_VERSION = 17;

    public static final f_2.Stub BINDER = new f_2.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return apiVersion >= 3 && apiVersion <= MAX_API_VERSION ? 0 : 3;
        }

        @Override
        public Bundle r1(String packageName, String type, Bundle skusBundle, Bundle extraParams) {
            ArrayList<String> details = new ArrayList<>();
            ArrayList<String> ids = skusBundle.getStringArrayList("ITEM_ID_LIST");
            try {
                for (String id : ids) {
                    JSONObject offer = new JSONObject().put("offerIdToken", packageName + ":" + id);
                    JSONObject product = new JSONObject().put("productId", id).put("type", type).put("name", id)
                            .put("title", id).put("packageName", packageName);
                    product.put("subs".equals(type) ? "subscriptionOfferDetails" : "oneTimePurchaseOfferDetails",
                            "subs".equals(type) ? new JSONArray().put(offer) : offer);
                    details.add(product.toString());
                }
            } catch (JSONException e) {
                return result(6, e.getMessage());
            }
            Bundle bundle = result(0, "");
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle y2(String packageName, String sku, String type) {
            // Both purchase calls answer code 1 with no BUY_INTENT, so no purchase screen ever
            // opens; the Play Store's service returns code 0 with a BUY_INTENT for a product it
            // sells.
            return result(1, "No purchase can be made in this store.");
        }

        @Override
        public Bundle P(int apiVersion, String packageName, String sku, String type, Bundle extraParams) {
            return y2(packageName, sku, type);
        }

        @Override
        public Bundle getPurchasesExtraParams(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
            Bundle bundle = result(0, "");
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return bundle;
        }

        @Override
        public Bundle Z(String packageName, String purchaseToken, Bundle extraParams) {
            return result(8, "Nothing was bought.");
        }
    };

    static Bundle result(int responseCode, String debugMessage) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", debugMessage);
        return bundle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return BINDER;
    }
}
