/*
 * Hides the soft keyboard using the window token of the focused view. If mainToolLayout is
 * visible, it then selects the first tab of imageTabLayout; otherwise the tabs are left as they
 * are.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.tabs.TabLayout;

import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;

import java.util.Objects;

// After the text dialog: the keyboard goes, and the main tools come back on their first tab.
public final class TextDialogDismissListener implements DialogInterface.OnDismissListener {
    public final EditPhotoActivity activity;

    public TextDialogDismissListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, so the keyboard step is skipped.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        if (activity.mainToolLayout.getVisibility() == View.VISIBLE) {
            TabLayout.Tab tab = activity.imageTabLayout.getTabAt(0);
            // Throws NullPointerException if the tab layout has no tabs.
            Objects.requireNonNull(tab);
            tab.select();
        }
    }
}
