/*
 * Parses a product details JSON string once and keeps the parsed object. It reads a few fields
 * eagerly, and the package name and one-time offer on demand. Missing optional keys become empty
 * strings through optString.
 */
package billing;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final String json;
    public final String productId;
    public final String productType;
    public final String name;
    public final String skuDetailsToken;
    public final String serializedDocId;
    public final List<OfferDetails> subscriptionOffers = new ArrayList<>();
    private final JSONObject parsed;

    public ProductDetails(String json) throws JSONException {
        this.json = json;
        this.parsed = new JSONObject(json);
        this.productId = parsed.optString("productId");
        this.productType = parsed.optString("type");
        // An empty or absent id or type throws IllegalArgumentException; malformed JSON has
        // already thrown JSONException above.
        if (TextUtils.isEmpty(productId)) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (TextUtils.isEmpty(productType)) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        this.name = parsed.optString("name");
        this.skuDetailsToken = parsed.optString("skuDetailsToken");
        // The key is spelled serializedDocid, with a lower-case id.
        this.serializedDocId = parsed.optString("serializedDocid");
        JSONArray offers = parsed.optJSONArray("subscriptionOfferDetails");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            // getJSONObject throws JSONException when an offer entry is not an object, so one bad
            // offer fails the whole parse.
            subscriptionOffers.add(new OfferDetails(offers.getJSONObject(i)));
        }
    }

    public final String packageName() {
        return parsed.optString("packageName");
    }

    public final OfferDetails oneTimeOffer() {
        JSONObject offer = parsed.optJSONObject("oneTimePurchaseOfferDetails");
        // Built anew on each call, and null when the JSON has no such offer.
        return offer == null ? null : new OfferDetails(offer);
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class OfferDetails {
        public final String offerToken;

        public OfferDetails(JSONObject offer) {
            // Taken from the offerIdToken key, and empty when that key is absent.
            this.offerToken = offer.optString("offerIdToken");
        }
    }
}
