/*
 * When a dialog closes, hides the soft keyboard for whatever view holds focus. Then, if the
 * activity's main tool layout is showing, it selects the first tab of the image tab layout. The
 * activity's public fields are read at dismiss time, so they must be set before the dialog is
 * dismissed.
 */
package app.tortarix.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;

import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

import java.util.Objects;

/**
 * Implement [DialogInterface.OnDismissListener] to hide the keyboard and
 * select the first tab when the main tool layout is visible
 */
public final class LabelDismissListener implements DialogInterface.OnDismissListener {
    public final AddLabelForVideoActivity activity;

    public LabelDismissListener(AddLabelForVideoActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            View toolLayout = activity.mainToolLayout;
            if (toolLayout != null && toolLayout.getVisibility() == View.VISIBLE) {
                // requireNonNull throws NullPointerException when the layout has no tab at index
                // 0.
                TabLayout.Tab tab = activity.imageTabLayout.getTabAt(0);
                Objects.requireNonNull(tab);
                tab.select();
            }
        }
    }
