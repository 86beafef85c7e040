/*
 * Shows a message as a short toast in the given context.
 */
package util;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
