/*
 * Caches the screen's usable pixel size in static fields and builds colour filters from slider
 * values. refresh has to run before width, height or videoHeight are read; until then all three
 * are 0.
 */
package app.ads;

import android.app.Activity;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    public static int width;
    public static int height;
    public static int videoHeight;

    public static void refresh(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar's height, looked up by resource name, is subtracted only when that
        // resource exists. For example, a 1920 px tall screen with a 72 px bar gives a height of
        // 1848 and a videoHeight of 924.
        height = metrics.heightPixels - (statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0);
        videoHeight = height / 2;
    }

    /** Brightness, contrast and saturation in -100..100, hue in degrees. */
    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of -100 gives 0 (greyscale), 0 keeps the factor at 1, and 100 doubles it to
        // 2.
        matrix.setSaturation((saturation + 100) / 100f);
        float scale = (contrast + 100) / 100f;
        // Contrast scales each channel about mid-grey 128, and brightness shifts it by up to 255.
        // For example, contrast 50 gives a scale of 1.5 and an offset of -64, and brightness 20
        // adds 51 to that.
        float offset = 128f * (1f - scale) + brightness * 2.55f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0}));
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Applies a hue rotation about the luminance weights. postConcat runs each matrix after
        // the earlier ones, so this comes after saturation and contrast. At hue 0 the cos and sin
        // terms cancel and the matrix is the identity.
        matrix.postConcat(new ColorMatrix(new float[]{
                0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f, 0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
