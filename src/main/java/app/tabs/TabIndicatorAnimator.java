/*
 * Tab indicator interpolator that moves the indicator between two tabs with eased edges. It
 * measures both tabs' indicator bounds, derives separate progress fractions for the left and right
 * edges from the sine and cosine of the offset, and changes only the drawable's horizontal bounds.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import animation.Interpolation;

public final class TabIndicatorAnimator extends TabIndicatorInterpolator {
    @Override
    public final void updateIndicatorForOffset(TabLayout parent, View selectedTabView, View previousTabView, float f, Drawable drawable) {
        TabLayout tabLayout = parent;

        View view = selectedTabView;
        View previousView = previousTabView;
        Drawable indicator = drawable;
        RectF startBounds = calculateIndicatorWidthForTab(tabLayout, view);
        RectF endBounds = calculateIndicatorWidthForTab(tabLayout, previousView);
        float leftFraction;
        float rightFraction;
        // When the first tab lies left of the second, the left edge uses 1 - cos and the right
        // edge uses sin; otherwise they swap. At f = 0.5 these are about 0.29 and 0.71, and both
        // fractions are 0 at f = 0 and 1 at f = 1.
        if (startBounds.left < endBounds.left) {
            double angle = f * Math.PI / 2.0;
            leftFraction = (float) (1.0 - Math.cos(angle));
            rightFraction = (float) Math.sin(angle);
        } else {
            double angle = f * Math.PI / 2.0;
            leftFraction = (float) Math.sin(angle);
            rightFraction = (float) (1.0 - Math.cos(angle));
        }
        // Edge positions are truncated to int, and the drawable's current top and bottom are kept
        // unchanged.
        indicator.setBounds(Interpolation.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), indicator.getBounds().top, Interpolation.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), indicator.getBounds().bottom);
    }
}
