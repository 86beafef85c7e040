/*
 * Carries one theme entry for video building: one field per theme kind (2D, 3D, mix) plus a
 * TypeTheme tag naming a kind.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.data;

import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES3D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMESMIX;

/**
 * اطلاعات تم در ساخت ویدئو
 */
public final class ObjectThemeForVideo{
    public THEMES2D theme2D;
    public THEMES3D theme3D;
    public THEMESMIX themeMix;
    /**
     * Nothing in this class checks that this tag matches whichever theme field is set.
     */
    public TypeTheme type;

    /**
     * نوع تم
     */
    public enum TypeTheme {
        THEME_2D,
        THEME_3D,
        THEME_MIX
    }
}
