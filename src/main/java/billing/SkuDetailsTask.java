/*
 * Queries product details for a list of items and hands the parsed products to a callback. call()
 * splits the item ids into chunks, sends each chunk with the first item's type and the library
 * version to the service's r1 method, and parses each JSON string in the returned DETAILS_LIST
 * into a ProductDetails. The loop stops at the first chunk that does not return a usable list, and
 * the callback then receives whatever was collected up to that point.
 */
package billing;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsTask implements Callable {
    public final BillingClient client;
    public final SkuQuery request;
    public final subscription.ProductDetailsCallback listener;

    public SkuDetailsTask(BillingClient client, SkuQuery skuDetailsParams, subscription.ProductDetailsCallback listener) {
        this.client = client;
        this.request = skuDetailsParams;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingClient billingClient = this.client;
        SkuQuery query = this.request;
        subscription.ProductDetailsCallback callback = this.listener;
        Objects.requireNonNull(billingClient);
        ArrayList details = new ArrayList();
        // Every chunk is queried with the first item's type; an empty item list throws
        // IndexOutOfBoundsException here, before any request is made.
        String skuType = ((SkuQuery.Item) query.items.get(0)).itemType;
        List productList = query.items;
        int productListSize = productList.size();
        int chunkIndex = 0;
        String debugMessage;
        int responseCode;
        while (true) {
            // Reached only after every chunk returned a details list, which gives code 0 with an
            // empty message.
            if (chunkIndex >= productListSize) {
                debugMessage = "";
                responseCode = 0;
                break;
            }

            // Items are queried in chunks of at most 20
            int next = chunkIndex + 20;
            // next can pass the size, so end is clamped; e.g. 45 items give the ranges [0,20),
            // [20,40) and [40,45).
            int end = next > productListSize ? productListSize : next;
            // The range is copied into its own list before its ids are collected.
            ArrayList productChunk = new ArrayList(productList.subList(chunkIndex, end));
            ArrayList<String> chunk = new ArrayList<>();
            int chunkSize = productChunk.size();
            for (int k = 0; k < chunkSize; k++) {
                chunk.add(((SkuQuery.Item) productChunk.get(k)).itemId);
            }

            Bundle queryBundle = new Bundle();
            queryBundle.putStringArrayList("ITEM_ID_LIST", chunk);
            queryBundle.putString("playBillingLibraryVersion", billingClient.libraryVersion);

            // Leaving this block early ends the query with response code 6
            failed: {
                Bundle queryResultBundle;
                try {
                    queryResultBundle = billingClient.service.r1(billingClient.context.getPackageName(), skuType, queryBundle,
                            BillingHelper.productDetailsExtras(billingClient.libraryVersion));
                } catch (Exception e) {
                    int sharedValue = BillingHelper.coreCount;
                    Log.isLoggable("BillingClient", 5);
                    debugMessage = "An internal error occurred.";
                    // Any exception from the service call keeps this message and, through the
                    // labeled break, ends with code 6.
                    break failed;
                }

                // A null bundle ends the query with code 4; this unlabeled break leaves the while
                // loop, not only the labeled block.
                if (queryResultBundle == null) {
                    Log.isLoggable("BillingClient", 5);
                    responseCode = 4;
                    debugMessage = "Item is unavailable for purchase.";
                    break;
                }

                if (queryResultBundle.containsKey("DETAILS_LIST")) {
                    ArrayList<String> productDetailsJsonList = queryResultBundle.getStringArrayList("DETAILS_LIST");
                    if (productDetailsJsonList != null) {
                        for (int detailsIndex = 0; detailsIndex < productDetailsJsonList.size(); ++detailsIndex) {
                            String productDetailsJSON = productDetailsJsonList.get(detailsIndex);

                            ProductDetails productDetails;
                            try {
                                productDetails = new ProductDetails(productDetailsJSON);
                            } catch (JSONException e) {
                                Log.isLoggable("BillingClient", 5);
                                debugMessage = "Error trying to decode SkuDetails.";
                                // One undecodable entry abandons the query, but products already
                                // added, from this chunk or earlier ones, stay in details.
                                break failed;
                            }

                            BillingHelper.logVerbose("BillingClient",
                                    "Got product details: " + productDetails.toString());
                            details.add(productDetails);
                        }
                        // Only a chunk with a non-null DETAILS_LIST moves on to the next chunk; an
                        // empty list still counts as success.
                        chunkIndex = next;
                        continue;
                    }
                    // The key is present but maps to no list, which is treated like a missing item
                    // and ends with code 4.
                    Log.isLoggable("BillingClient", 5);
                    responseCode = 4;
                    debugMessage = "Item is unavailable for purchase.";
                    break;
                }

                // Without DETAILS_LIST the bundle's own code decides: a nonzero code ends the loop
                // with that code and message, while 0 falls out of the block to code 6 and keeps
                // the bundle's message.
                responseCode = BillingHelper.responseCode(queryResultBundle, "BillingClient");
                debugMessage = BillingHelper.debugMessage(queryResultBundle, "BillingClient");
                if (responseCode != 0) {
                    Log.isLoggable("BillingClient", 5);
                    break;
                }
                Log.isLoggable("BillingClient", 5);
            }
            responseCode = 6;
            break;
        }

        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        // details is the single list filled across all chunks, in chunk order, so products from
        // chunks before a failure are still delivered.
        callback.showItems(details);
        return null;
    }
}
