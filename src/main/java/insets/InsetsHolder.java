/*
 * Wraps a window-insets snapshot and an insets controller. Bar sizes are read from the first, and
 * the bars are hidden through the second. InsetsUtil fills only one field per holder, so the read
 * methods need a holder made with insets, and hideBars and setBarsBehavior need one made with a
 * controller.
 */
package insets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class InsetsHolder {
    public final WindowInsetsCompat insets;
    public final WindowInsetsControllerCompat controller;

    public InsetsHolder(WindowInsetsCompat insets, WindowInsetsControllerCompat controller) {
        this.insets = insets;
        this.controller = controller;
    }

    public int getStatusBarInsetHeight() {
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    public int getRootWindowInsetsBottom() {
        return insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
    }

    public WindowInsetsCompat applyPadding() {
        return insets.consumeSystemWindowInsets();
    }

    public WindowInsetsCompat clearInsets() {
        return insets.consumeStableInsets();
    }

    public void hideBars() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }

    public void setBarsBehavior() {
        // Hidden bars come back for a while when the user swipes in from a screen edge.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
