/*
 * Sizes a TextView as a multiple of 16sp, converted to pixels using the display's density and the
 * user's font scale. For example, a scale of 1.5 gives 24sp.
 */
package app.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;

public final class FontScaler {
    private static final float BASE_TEXT_SP = 16.0f;

    public static void scaleText(Activity activity, float scale, TextView textView) {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, BASE_TEXT_SP * scale, activity.getResources().getDisplayMetrics());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
