/*
 * Wraps each FinalMaskBitmapMix.EFFECT in a constant of the same identifier, holding a one-element
 * list of it. Every constant shows the theme_mix drawable. Unlike the 2D and 3D theme enums, this
 * one keeps no label of its own.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import java.util.ArrayList;

import ir.brideren.photovideomaker.R;

public enum THEMESMIX {

    StaticOverLay(FinalMaskBitmapMix.EFFECT.StaticOverLay),
    ScaleOverlay(FinalMaskBitmapMix.EFFECT.ScaleOverlay),
    Rotation_1(FinalMaskBitmapMix.EFFECT.Rotation_1),
    Rotation_2(FinalMaskBitmapMix.EFFECT.Rotation_2),
    Rotation_3(FinalMaskBitmapMix.EFFECT.Rotation_3),
    Rotation_4(FinalMaskBitmapMix.EFFECT.Rotation_4),
    Rotation_5(FinalMaskBitmapMix.EFFECT.Rotation_5),
    Rotation_6(FinalMaskBitmapMix.EFFECT.Rotation_6),
    SacleInOut(FinalMaskBitmapMix.EFFECT.SacleInOut),
    TranserLeftToRight1(FinalMaskBitmapMix.EFFECT.TranserLeftToRight1),
    TranserLeftToRight2(FinalMaskBitmapMix.EFFECT.TranserLeftToRight2),
    TranserLeftToRight3(FinalMaskBitmapMix.EFFECT.TranserLeftToRight3),
    TranserLeftToRight4(FinalMaskBitmapMix.EFFECT.TranserLeftToRight4),
    TranserLeftToRight5(FinalMaskBitmapMix.EFFECT.TranserLeftToRight5),
    TranserLeftToRight6(FinalMaskBitmapMix.EFFECT.TranserLeftToRight6),
    TranserLeftToRight7(FinalMaskBitmapMix.EFFECT.TranserLeftToRight7),
    TranserLeftToRight8(FinalMaskBitmapMix.EFFECT.TranserLeftToRight8),
    TranserLeftToRight9(FinalMaskBitmapMix.EFFECT.TranserLeftToRight9),
    TranserLeftToRight10(FinalMaskBitmapMix.EFFECT.TranserLeftToRight10),
    TranserLeftToRight11(FinalMaskBitmapMix.EFFECT.TranserLeftToRight11),
    TranserLeftToRight12(FinalMaskBitmapMix.EFFECT.TranserLeftToRight12);

    /**
     * Filled in the constructor with exactly one effect. getTheme hands out this same list, so
     * changes to it affect every user of the constant.
     */
    private final ArrayList<FinalMaskBitmapMix.EFFECT> theme = new ArrayList<>();

    THEMESMIX(FinalMaskBitmapMix.EFFECT effect) {
        theme.add(effect);
    }

    public ArrayList<FinalMaskBitmapMix.EFFECT> getTheme() {
        return theme;
    }

    public int getThemeDrawable() {
        return R.drawable.theme_mix;
    }

    @Override
    public String toString() {
        // The text comes from the effect's name field, not from this constant's own name, so the
        // displayed labels are set in FinalMaskBitmapMix.
        return theme.get(0).name;
    }
}
