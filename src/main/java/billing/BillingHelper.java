/*
 * Static helpers that read billing service response bundles: response code, debug message and
 * purchases, each with a fallback when the bundle or a key is missing. Also holds the processor
 * count that sizes BillingClient's thread pool, the response code names, guarded verbose logging
 * and the extras for product detail queries.
 */
package billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;

public final class BillingHelper {
    public static final int coreCount = Runtime.getRuntime().availableProcessors();
    private static final String[] CODE_NAMES = {"SERVICE_TIMEOUT", "FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED", "OK",
            "USER_CANCELED", "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR", "ERROR",
            "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};

    public static int responseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            // A null bundle counts as 6, ERROR, while a present bundle without the key counts as
            // 0, OK.
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer || code instanceof Long) {
            // Long values are narrowed with intValue, and any other type falls through to 6.
            return ((Number) code).intValue();
        }
        Log.isLoggable(tag, Log.WARN);
        return 6;
    }

    public static String debugMessage(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    public static String codeName(int responseCode) {
        // Names start at -3, so code 6 maps to index 9, ERROR. Code 12 maps to index 15, which is
        // outside the table and gives RESPONSE_CODE_UNSPECIFIED.
        int index = responseCode + 3;
        return index >= 0 && index < CODE_NAMES.length ? CODE_NAMES[index] : "RESPONSE_CODE_UNSPECIFIED";
    }

    public static void logVerbose(String tag, String message) {
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static Bundle productDetailsExtras(String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        bundle.putString("SKU_DETAILS_RESPONSE_FORMAT", "PRODUCT_DETAILS");
        return bundle;
    }

    public static ArrayList<Purchase> purchases(Bundle bundle) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle == null ? null : bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        for (int i = 0; data != null && i < data.size(); i++) {
            try {
                // Signature i pairs with data i, and a missing signature becomes an empty string.
                // An entry that fails to decode is logged and skipped, so the list can be shorter
                // than the data.
                purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
            } catch (JSONException e) {
                Log.w("BillingClient", "Got an exception trying to decode the purchase!", e);
            }
        }
        return purchases;
    }
}
