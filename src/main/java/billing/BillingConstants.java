/*
 * Shared, prebuilt BillingResult values for billing code and listeners. Several share a response
 * code and differ only by debug message: CONNECTING and the two INVALID results all carry
 * DEVELOPER_ERROR, and six carry FEATURE_NOT_SUPPORTED.
 */
package billing;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class BillingConstants {
    public static final BillingResult OK = result(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult BILLING_UNAVAILABLE = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    /**
     * Despite the name this is an error result with code DEVELOPER_ERROR, not a connection state;
     * BillingClient.CONNECTING is the state constant.
     */
    public static final BillingResult CONNECTING = result(BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult INVALID_PRODUCT_TYPE = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid product type.");
    public static final BillingResult API_VERSION_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support this API version.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult OFFER_TOKENS_NOT_SUPPORTED = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer tokens.");
    public static final BillingResult GENERIC_ERROR = result(BillingResponseCode.ERROR, "An internal error occurred.");
    /**
     * Used when a service call runs past its time limit, as BillingServiceConnection's timeout and
     * EmptyPurchasesRunnable do.
     */
    public static final BillingResult TIMEOUT = result(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");

    /**
     * Fills the builder's i with the response code and s with the message, then builds. The
     * instances are shared, so changing a constant's fields would affect every user of it.
     */
    private static BillingResult result(int responseCode, String debugMessage) {
        BillingResult.BillingResultBuilder builder = BillingResult.newBuilder();
        builder.i = responseCode;
        builder.s = debugMessage;
        return builder.build();
    }
}
