/*
 * Pairs each 2D skew effect with a display label. Each constant holds a one-element list with its
 * effect, which getTheme returns, and every constant reports the same theme_2d drawable.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import java.util.ArrayList;

import ir.brideren.photovideomaker.R;

public enum THEMES2D {

    SKEW_RIGHT_MEARGE("Skew Right", FinalMaskBitmap2D.EFFECT2D.SKEW_RIGHT_MEARGE),
    SKEW_LEFT_MEARGE("Skew Left", FinalMaskBitmap2D.EFFECT2D.SKEW_LEFT_MEARGE);

    private final String label;
    private final ArrayList<FinalMaskBitmap2D.EFFECT2D> theme = new ArrayList<>();

    THEMES2D(String label, FinalMaskBitmap2D.EFFECT2D effect) {
        this.label = label;
        theme.add(effect);
    }

    /**
     * Returns the constant's own list, so adding to it changes that theme for the whole process.
     */
    public ArrayList<FinalMaskBitmap2D.EFFECT2D> getTheme() {
        return theme;
    }

    public int getThemeDrawable() {
        return R.drawable.theme_2d;
    }

    @Override
    public String toString() {
        return label;
    }
}
