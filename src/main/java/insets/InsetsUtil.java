/*
 * Builds InsetsHolders for a view. Each holder has only the root window insets or only the insets
 * controller, and null is returned when ViewCompat gives neither.
 */
package insets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class InsetsUtil {
    public static InsetsHolder getInsetsHolder(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        return insets == null ? null : new InsetsHolder(insets, null);
    }

    public static InsetsHolder getInsetsController(View view) {
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        return controller == null ? null : new InsetsHolder(null, controller);
    }
}
