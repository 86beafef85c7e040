package ir.brideren.photovideomaker.v1.slideshowcreator.data;

import app.media.ImageItem;

/**
 * یک آیتم در ساخت ویدئو: تصویر یا تم
 */
public final class ObjectImageForVideo {
    public ImageItem image;
    public ObjectThemeForVideo theme;
    public int index;
    public TypeItem type;

    /**
     * نوع آیتم
     */
    public enum TypeItem {
        IMAGE,
        THEME
    }
}
