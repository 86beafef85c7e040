/*
 * Applies window insets to a bottom sheet view. It records the top inset on the behavior and, when
 * the behavior's n, o and p flags are set, adds the bottom, left and right system insets to the
 * padding the view started with. It can also record the bottom gesture inset, and it then calls
 * the behavior's O() whenever n or bottomInset is set.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.insets.WindowInsetsWrapper;
import app.viewutil.ViewHelper;

public final class SheetInsetsListener implements ViewHelper.InsetsListener {
    /**
     * When true, each insets pass stores the bottom gesture inset in behavior.l.
     */
    public final boolean bottomInset;
    public final BottomSheetBehavior behavior;

    public SheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean z) {
        this.behavior = bottomSheetBehavior;
        this.bottomInset = z;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, ViewHelper.Padding padding) {
        behavior.s = insets.getTopInset();
        boolean isRTL = ViewHelper.isRtl(view);
        // These current paddings are kept for any side whose flag is off.
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        if (behavior.n) {
            behavior.r = insets.getBottomInset();
            bottom = padding.bottom + behavior.r;
        }
        if (behavior.o) {
            // In RTL the left edge is the end side, so start and end swap. For example, LTR with
            // start padding 16 and left inset 24 gives a left padding of 40.
            left = (isRTL ? padding.end : padding.start) + insets.getLeftInset();
        }
        if (behavior.p) {
            right = insets.getRightInset() + (isRTL ? padding.start : padding.end);
        }
        view.setPadding(left, view.getPaddingTop(), right, bottom);
        if (bottomInset) {
            behavior.l = insets.impl.getGestureInsets().bottom;
        }
        if (behavior.n || bottomInset) {
            behavior.O();
        }
        return insets;
    }
}
