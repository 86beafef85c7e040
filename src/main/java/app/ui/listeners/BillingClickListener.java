/*
 * One click listener serves four kinds of views: the int type given at construction picks the
 * branch that onClick runs and the class that target is cast to. Types 0 and 2 record a list
 * selection, tell a listener and redraw the list. Type 1 adjusts a preview activity. Any other
 * type starts a subscription purchase: it builds and checks billing parameters for the clicked
 * product, checks the client's feature flags, submits a buy task, and waits up to 5000 ms. It then
 * either reports a result through sendResult or launches ProxyBillingActivity with the returned
 * pending intent.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.common.collect.ImmutableList;

import billing.AcknowledgeTask;
import billing.BillingConstants;
import billing.BillingParams;
import billing.BillingHelper;
import billing.BillingResult;
import billing.BuyIntentTask;
import billing.BillingClient;
import billing.ProductDetails;

import com.google.common.base.Preconditions;

import adapters.SubscriptionPresenter;

import callbacks.SubscriptionListener;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.syroza.inappbilling.Subscriptions;

import app.filters.FilterPresetAdapter;

import app.controllers.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BillingClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 have their own cases, and every other value runs
     * the purchase flow.
     */
    public final int type;

    /**
     * Must be an instance of the class that the chosen type casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * No check ties obj to i here, so a wrong pairing only shows up as a cast failure on the first
     * click.
     */
    public BillingClickListener(Object obj,
                                int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                OptionAdapter.ViewHolder holder = (OptionAdapter.ViewHolder) this.target;
                // A bound position equal to or beyond the size of the adapter's values is ignored,
                // so a click on a stale row never indexes past the list.
                if (holder.getBoundPosition() < holder.adapter.values.size()) {
                    OptionAdapter adapter = holder.adapter;
                    // The listener gets the clicked value before selectedPosition changes, and
                    // refresh comes last so the redraw sees the new selection.
                    adapter.listener.onOptionSelected((Integer) adapter.values.get(holder.getBoundPosition()));
                    holder.adapter.selectedPosition = holder.getBoundPosition();
                    holder.adapter.refresh();
                }
                return;
            }
            case 1: {
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                // Passes fixed values to the activity; nothing is read from the clicked view.
                previewActivity.showBorder(4);
                previewActivity.applyVideoSize(640, 480);
                return;
            }
            case 2: {
                FilterPresetAdapter.PresetViewHolder holder = (FilterPresetAdapter.PresetViewHolder) this.target;
                // The index is stored first because the preset lookup two lines down reads
                // selectedIndex, not the holder position.
                holder.picker.selectedIndex = holder.getAdapterPosition();
                FilterPresetAdapter picker = holder.picker;
                ActivityController controller = picker.listener;
                String name = picker.presets.get(picker.selectedIndex).config;
                PreviewActivity activity = controller.callback.activity;
                // The name must be set before refreshPreview, which is what makes the preview use
                // it.
                activity.pendingThemeName = name;
                activity.refreshPreview();
                // Rebinds every row so that all rows reflect the new selectedIndex.
                holder.picker.notifyDataSetChanged();
                return;
            }
            default: {
                // Starts the purchase flow for the selected subscription.
                SubscriptionPresenter.SubscriptionViewHolder holder =
                        (SubscriptionPresenter.SubscriptionViewHolder) this.target;
                SubscriptionListener listener = holder.presenter.listener;
                int position = holder.getBoundPosition();
                // The presenter's listener must be a Subscriptions instance, since its products,
                // billing client and activity are read from it.
                Subscriptions subscriptions = (Subscriptions) listener;
                // Products are indexed by the holder's bound position, so the row order must match
                // the products list.
                ProductDetails product = (ProductDetails) subscriptions.products.get(position);
                BillingParams.ProductParams.Builder builder = new BillingParams.ProductParams.Builder();
                builder.product = product;
                if (product.oneTimeOffer() != null) {
                    Objects.requireNonNull(product.oneTimeOffer());
                    builder.offerToken = product.oneTimeOffer().offerToken;
                }
                // The token comes from the first subscription offer, so subscriptionOffers must
                // hold at least one entry or get(0) throws.
                builder.offerToken = ((ProductDetails.OfferDetails) product.subscriptionOffers.get(0)).offerToken;
                // checkNotNull throws NullPointerException with the given message when the product
                // or the token is missing.
                Preconditions.checkNotNull(builder.product, "ProductDetails is required for constructing ProductDetailsParams.");
                Preconditions.checkNotNull(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
                ImmutableList<BillingParams.ProductParams> productParams =
                        ImmutableList.of(new BillingParams.ProductParams(builder));

                ArrayList<BillingParams.ProductParams> paramsList = new ArrayList<>(productParams);
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                BillingParams.ProductParams firstParams = paramsList.get(0);
                // Every entry must be non-null, and each entry after the first must have the
                // first's product type unless its own type is "play_pass_subs"; for example, a
                // first "subs" entry and a second "inapp" entry throw IllegalArgumentException.
                for (int i = 0; i < paramsList.size(); i++) {
                    BillingParams.ProductParams params = paramsList.get(i);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (i != 0 && !params.details.productType.equals(firstParams.details.productType)
                            && !params.details.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = firstParams.details.packageName();
                // Package names must all equal the first one's, except where either the first or
                // the current entry is "play_pass_subs".
                for (BillingParams.ProductParams params : paramsList) {
                    if (!firstParams.details.productType.equals("play_pass_subs") && !params.details.productType.equals("play_pass_subs") &&
                            !packageName.equals(params.details.packageName())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                BillingParams billingFlowParams = new BillingParams();
                // True only when the first product's package name is non-empty; this flag later
                // forces the extended-API check.
                billingFlowParams.isEnabled = hasProducts && !paramsList.get(0).details.packageName().isEmpty();
                billingFlowParams.accountId = null;
                billingFlowParams.profileId = null;
                // With every input null, hasOldSku is 0 and hasExternalTransactionId is false, so
                // the rule that forbids giving both kinds of replacement information passes.
                int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSku != 0 && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // Default update settings: no old purchase token and type 0, which keeps
                // prorationMode out of the bundle further down.
                BillingParams.UpdateParams updateParams = new BillingParams.UpdateParams();
                updateParams.oldPurchaseToken = null;
                updateParams.type = 0;
                billingFlowParams.item = updateParams;
                billingFlowParams.skuDetailsList = new ArrayList<>();
                billingFlowParams.isSubscription = false;
                billingFlowParams.extras = ImmutableList.copyOf(paramsList);
                BillingClient billingClient = subscriptions.billingClient;
                Activity activity = subscriptions.activity;
                // When the client is not ready, only GENERIC_ERROR is reported and no task is
                // submitted.
                if (!billingClient.isReady()) {
                    billingClient.sendResult(BillingConstants.GENERIC_ERROR);
                } else {
                    // skuDetailsList is a copy of an empty list, so skuDetails is null and
                    // firstItem is the single product built above.
                    ArrayList skuDetailsList = new ArrayList<>();
                    skuDetailsList.addAll(billingFlowParams.skuDetailsList);
                    ImmutableList productParamsList = billingFlowParams.extras;
                    Iterator skuIterator = skuDetailsList.iterator();
                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator paramsIterator = productParamsList.iterator();
                    BillingParams.ProductParams firstItem =
                            (BillingParams.ProductParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    ProductDetails firstProduct = firstItem.details;
                    String productId = firstProduct.productId;
                    String productType = firstProduct.productType;
                    // The checks below run in order and only the first failing one is reported:
                    // subscription support, extended API, multi-item support, then product-offer
                    // support.
                    if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                        int ignored = BillingHelper.coreCount;
                        Log.isLoggable("BillingClient", 5);
                        billingClient.sendResult(BillingConstants.SUBSCRIPTIONS_NOT_SUPPORTED);
                    } else if ((billingFlowParams.accountId == null && billingFlowParams.profileId == null
                            && billingFlowParams.item.type == 0 && !billingFlowParams.isEnabled
                            && !billingFlowParams.isSubscription ? 0 : 1) != 0 && !billingClient.extendedApiAvailable) {
                        int ignored = BillingHelper.coreCount;
                        Log.isLoggable("BillingClient", 5);
                        billingClient.sendResult(BillingConstants.EXTRA_PARAMS_NOT_SUPPORTED);
                    } else if (skuDetailsList.size() > 1 && !billingClient.multiItemSupported) {
                        int ignored = BillingHelper.coreCount;
                        Log.isLoggable("BillingClient", 5);
                        billingClient.sendResult(BillingConstants.MULTI_ITEM_NOT_SUPPORTED);
                    } else if (!productParamsList.isEmpty() && !billingClient.productOffersSupported) {
                        int ignored = BillingHelper.coreCount;
                        Log.isLoggable("BillingClient", 5);
                        billingClient.sendResult(BillingConstants.PRODUCT_DETAILS_NOT_SUPPORTED);
                    } else {
                        Future future;
                        // With the extended API, a full option bundle goes into a BuyIntentTask;
                        // without it, an AcknowledgeTask gets only the product ID and type.
                        if (billingClient.extendedApiAvailable) {
                            boolean pendingPurchasesEnabled = billingClient.pendingPurchasesEnabled;
                            boolean pendingPurchasesSupported = billingClient.pendingPurchasesSupported;
                            boolean alternativeBillingEnabled = billingClient.alternativeBillingEnabled;
                            String libraryVersion = billingClient.libraryVersion;
                            int ignored = BillingHelper.coreCount;

                            Bundle bundle = new Bundle();
                            // Every bundle carries the library version; the keys below are added
                            // only when their source value is set.
                            bundle.putString("playBillingLibraryVersion", libraryVersion);

                            int prorationMode = billingFlowParams.item.type;
                            if (prorationMode != 0) {
                                bundle.putInt("prorationMode", prorationMode);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                bundle.putString("accountId", billingFlowParams.accountId);
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.profileId)) {
                                bundle.putString("obfuscatedProfileId", billingFlowParams.profileId);
                            }

                            if (billingFlowParams.isSubscription) {
                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }
                            if (!TextUtils.isEmpty(billingFlowParams.item.oldPurchaseToken)) {
                                bundle.putString("oldSkuPurchaseToken", billingFlowParams.item.oldPurchaseToken);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("oldSkuPurchaseId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("originalExternalTransactionId", null);
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("paymentsPurchaseParams", null);
                            }
                            // Pending purchases are requested only when the client both enables
                            // and supports them.
                            if (pendingPurchasesEnabled && pendingPurchasesSupported) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            if (alternativeBillingEnabled) {
                                bundle.putBoolean("enableAlternativeBilling", true);
                            }

                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuDetailsIterator = skuDetailsList.iterator();
                                if (skuDetailsIterator.hasNext()) {
                                    Objects.requireNonNull((SkuDetails) skuDetailsIterator.next());
                                    throw null;
                                }
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                        throw null;
                                    }
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            } else {
                                // Lists sized for every product except the first, which travels
                                // separately as productId; with one product their capacity is 0.
                                ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();
                                // Worked example with products A and B: offerTokens becomes [A's
                                // token, B's token], additionalSkus becomes [B's ID] and
                                // additionalSkuTypes becomes [B's type]. Empty skuDetailsTokens
                                // and empty doc IDs are left out.
                                for (int index = 0; index < productParamsList.size(); index++) {
                                    BillingParams.ProductParams params = (BillingParams.ProductParams) productParamsList.get(index);
                                    ProductDetails details = params.details;
                                    if (!details.skuDetailsToken.isEmpty()) {
                                        skuDetailsTokens.add(details.skuDetailsToken);
                                    }
                                    offerTokens.add(params.offerToken);
                                    if (!TextUtils.isEmpty(details.serializedDocId)) {
                                        serializedDocIds.add(details.serializedDocId);
                                    }
                                    if (index > 0) {
                                        additionalSkus.add(((BillingParams.ProductParams) productParamsList.get(index)).details.productId);
                                        additionalSkuTypes.add(((BillingParams.ProductParams) productParamsList.get(index)).details.productType);
                                    }
                                }
                                // This branch always adds the offer token list, which triggers the
                                // offerTokensSupported check below.
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }
                                if (!serializedDocIds.isEmpty()) {
                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }
                                if (!additionalSkus.isEmpty()) {
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                }
                            }
                            // A bundle with offer tokens is refused with
                            // OFFER_TOKENS_NOT_SUPPORTED when the client cannot handle them, and
                            // nothing is submitted.
                            if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                billingClient.sendResult(BillingConstants.OFFER_TOKENS_NOT_SUPPORTED);
                                return;
                            }
                            if (skuDetails != null) {
                                throw null;
                            }
                            boolean hasSkuPackage;
                            // hasSkuPackage records whether skuPackageName was added; it feeds the
                            // choice of request version.
                            if (!TextUtils.isEmpty(firstItem.details.packageName())) {
                                bundle.putString("skuPackageName", firstItem.details.packageName());
                                hasSkuPackage = true;
                            } else {
                                hasSkuPackage = false;
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null);
                            }
                            // When the launching activity's intent carries a PROXY_PACKAGE extra,
                            // that package and its version name are passed on, or "package not
                            // found" if PackageManager cannot resolve it.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                Log.isLoggable("BillingClient", 5);
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                bundle.putString("proxyPackage", stringExtra);
                                try {
                                    bundle.putString("proxyPackageVersion",
                                            billingClient.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                } catch (PackageManager.NameNotFoundException e) {
                                    bundle.putString("proxyPackageVersion", "package not found");
                                }
                            }
                            // The highest usable version wins: 17 when product offers are
                            // supported and parameters exist, else 15 when SKU packages are
                            // supported and a package was set, else 9 with pending purchases
                            // enabled, else 6. For example, one product with
                            // productOffersSupported true gives 17.
                            int requestVersion = billingClient.productOffersSupported && !productParamsList.isEmpty() ? 17
                                    : billingClient.skuPackageSupported && hasSkuPackage ? 15
                                    : billingClient.pendingPurchasesEnabled ? 9 : 6;
                            // The task is given a 5000 ms limit and the client's UI handler.
                            future = billingClient.submit(new BuyIntentTask(billingClient, requestVersion, productId, productType, billingFlowParams, bundle),
                                    5000L, null, billingClient.uiHandler);
                        } else {
                            future = billingClient.submit(new AcknowledgeTask(billingClient, productId, productType), 5000L, null, billingClient.uiHandler);
                        }

                        try {
                            // Waits up to 5000 ms on the calling thread for the task's result
                            // bundle.
                            Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = BillingHelper.responseCode(bundle, "BillingClient");
                            String debugMessage = BillingHelper.debugMessage(bundle, "BillingClient");
                            // A non-zero response code is passed on as a BillingResult with the
                            // bundle's debug message, and no purchase screen opens.
                            if (responseCode != 0) {
                                Log.isLoggable("BillingClient", 5);
                                BillingResult response = new BillingResult();
                                response.responseCode = responseCode;
                                response.debugMessage = debugMessage;
                                billingClient.sendResult(response);
                                return;
                            }
                            // On success, the BUY_INTENT pending intent from the response is
                            // handed to ProxyBillingActivity, which is started from the
                            // subscriptions activity.
                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                            activity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            int ignored = BillingHelper.coreCount;
                            Log.isLoggable("BillingClient", 5);
                            billingClient.sendResult(BillingConstants.TIMEOUT);
                            return;
                        } catch (Exception e) {
                            int ignored = BillingHelper.coreCount;
                            Log.isLoggable("BillingClient", 5);
                            billingClient.sendResult(BillingConstants.GENERIC_ERROR);
                            return;
                        }
                        BillingResult result = BillingConstants.OK;
                    }
                }
                return;
            }
        }
    }
}
