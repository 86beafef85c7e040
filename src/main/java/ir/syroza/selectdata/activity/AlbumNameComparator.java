/*
 * Orders media items alphabetically by their name field, ignoring letter case, when album lists
 * are sorted.
 */
package ir.syroza.selectdata.activity;

import app.media.ImageItem;

import java.util.Comparator;

public final class AlbumNameComparator implements Comparator<ImageItem> {
    @Override
    public final int compare(ImageItem m1, ImageItem m2) {
        return m1.name.compareToIgnoreCase(m2.name);
    }
}
