/*
 * Pairs each 3D cube effect with a display label. Each constant holds a one-element list with that
 * effect, and every constant reports the theme_3d drawable.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import java.util.ArrayList;

import ir.brideren.photovideomaker.R;

public enum THEMES3D {

    CUBE_LEFT("Cube Left", FinalMaskBitmap3D.EFFECT.CUBE_LEFT),
    CUBE_UP("Cube Up", FinalMaskBitmap3D.EFFECT.CUBE_UP);

    private final String label;
    private final ArrayList<FinalMaskBitmap3D.EFFECT> theme = new ArrayList<>();

    THEMES3D(String label, FinalMaskBitmap3D.EFFECT effect) {
        this.label = label;
        theme.add(effect);
    }

    /**
     * The list returned is the constant's own, and it is shared by every caller.
     */
    public ArrayList<FinalMaskBitmap3D.EFFECT> getTheme() {
        return theme;
    }

    public int getThemeDrawable() {
        return R.drawable.theme_3d;
    }

    @Override
    public String toString() {
        return label;
    }
}
