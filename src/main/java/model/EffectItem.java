/*
 * A mutable holder for an effect's name, index, paths and optional bitmap. setPhotoPreview writes
 * thumbnailPath and setPhotoEffect writes zipPath; the other fields are set directly.
 */
package model;

import android.graphics.Bitmap;

public class EffectItem {
    public String name;
    public int index;
    public String path;
    public String previewPath;
    public String thumbnailPath;
    public String zipPath;
    public Bitmap bitmap;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoPreview(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setPhotoEffect(String zipPath) {
        this.zipPath = zipPath;
    }
}
