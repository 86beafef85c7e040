/*
 * One listener class serving two owners: as a purchase listener it expects a Subscriptions owner
 * and consumes the bought items, and as a color-picker listener it expects a HighlightTextFragment
 * owner and applies the picked color. The owner is held as Object and cast in each method, so a
 * mismatched owner fails with ClassCastException.
 */
package texteditor;

import android.content.DialogInterface;

import com.android.billingclient.api.Purchase;

import billing.BillingResult;

import callbacks.ShadowCallback;

import ir.brideren.photovideomaker.R;
import ir.syroza.inappbilling.Subscriptions;

import java.util.List;

import pickers.PurchaseListener;

public final class ActivityListener implements PurchaseListener {
    public final Object owner;

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Subscriptions subscriptions = (Subscriptions) owner;
        int initCode = Subscriptions.defaultCode;
        // Purchases are consumed only when the response code is 0 and a list was delivered; each
        // one is consumed in list order.
        if (billingResult.responseCode == 0 && list != null) {
            for (Purchase access$consumePurchase : (List<Purchase>) list) {
                subscriptions.consumePurchase(access$consumePurchase);
            }

        }
    }

    @Override
    public final void onItemSelected(DialogInterface dialogInterface, int i, Integer[] numArr) {

        HighlightTextFragment highlightTextFragment = (HighlightTextFragment) owner;

        ShadowCallback hightlightListener = highlightTextFragment.highlightListener;
        // With no highlight listener the pick is dropped and the button keeps its look.
        if (hightlightListener != null) {
            hightlightListener.onHighlightColorChanged(i);
            highlightTextFragment.colorPickerButton
                    .getDelegate()
                    .setBackgroundColor(i);
            highlightTextFragment.colorPickerButton
                    .getDelegate()
                    .setStrokeColor(highlightTextFragment.getResources().getColor(R.color.icChecked));
        }
    }

    public ActivityListener(Object obj) {
        owner = obj;
    }
}
