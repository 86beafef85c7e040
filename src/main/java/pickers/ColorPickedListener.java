/*
 * The kind decides what target is: 0 is a ColorPickerFragment, 1 is a SecondColorPickerFragment,
 * and any other value is an AddLabelForVideoActivity. If the two do not match, the cast throws
 * ClassCastException. onItemSelected applies the colour through the target, then paints the chosen
 * round button with that colour as fill and icChecked as stroke. onResult treats target as a
 * Subscriptions activity.
 */
package pickers;

import android.content.DialogInterface;

import billing.BillingResult;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;
import ir.syroza.inappbilling.Subscriptions;

import progress.ExportProgress;

import texteditor.SecondColorPickerFragment;

public final class ColorPickedListener implements PurchaseListener {
    /**
     * Stored as Object, so the kind passed to the constructor must agree with the real type.
     */
    public final Object target;
    public final int kind;

    public ColorPickedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // The colour wheel's OK: kind 0 the text colour, kind 1 the stroke colour, kind 2 the selected sticker's tint.
    @Override
    public final void onItemSelected(DialogInterface dialogInterface, int color, Integer[] colors) {
        RoundFrameLayout button;
        switch (kind) {
            case 0: {
                ColorPickerFragment fragment = (ColorPickerFragment) target;
                // The colour still reaches the button below when the fragment has no listener.
                if (fragment.listener != null) {
                    fragment.listener.setTextColor(color);
                }
                button = fragment.colorPickerButton;
                break;
            }
            case 1: {
                SecondColorPickerFragment fragment = (SecondColorPickerFragment) target;
                if (fragment.strokeListener != null) {
                    fragment.strokeListener.onStrokeColorChanged(color);
                }
                button = fragment.strokeColorButton;
                break;
            }
            // Covers kind 2 and every other value besides 0 and 1.
            default: {
                AddLabelForVideoActivity activity = (AddLabelForVideoActivity) target;
                ExportProgress.update(activity.pickedBitmap, activity.selectedImageView, color);
                button = activity.colorRoundFrame;
                break;
            }
        }
        // Each branch must assign a non-null button, because it is used here without a check.
        button.getDelegate().setBackgroundColor(color);
        button.getDelegate().setStrokeColor(button.getResources().getColor(R.color.icChecked));
    }

    public final void onResult(BillingResult result) {
        // kind 3: the consume answer for Subscriptions; an OK one records that the ads are removed
        if (result.responseCode == 0) {
            ((Subscriptions) target).getSharedPreferences("AdsNetworkAPI", 0).edit().putBoolean("RemoveAds", true).commit();
        }
    }
}
