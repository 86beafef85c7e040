/*
 * Sorts images newest first by file modification time; a missing file reads as 0 and sorts last.
 */
package ia;

import app.media.ImageItem;

import java.io.File;
import java.util.Comparator;

public final class PhotoComparator implements Comparator<ImageItem> {
    public static final PhotoComparator INSTANCE = new PhotoComparator();

    @Override
    public final int compare(ImageItem m1, ImageItem m2) {
        return Long.compare(new File(m2.path).lastModified(), new File(m1.path).lastModified());
    }
}
