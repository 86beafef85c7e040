/*
 * A media entry, photo or video, holding its name, Uris, file paths, selection state and its
 * length in the slideshow.
 */
package app.media;

import android.net.Uri;

import ir.brideren.photovideomaker.MyApplication;

public class ImageItem {
    public String name;
    public Uri thumbnail;
    public Uri uri;
    public String path;
    public String albumPath;
    public String parentPath;
    public boolean selected;
    public long id;
    public boolean isVideo;
    public int duration;
    public int rotation;
    public String bucket;
    public String album;

    /**
     * Leaves every field at its default of null, false or 0, including duration.
     */
    public ImageItem() {
    }

    public ImageItem(String name, Uri thumbnail, String path, String albumPath) {
        this.name = name;
        this.thumbnail = thumbnail;
        // uri starts as the same Uri object as thumbnail until one of them is reassigned.
        this.uri = thumbnail;
        this.path = path;
        this.albumPath = albumPath;
        // A picked photo starts at the time the edit screen's bar shows first, 3 seconds.
        this.duration = (int) (3 * MyApplication.frameDuration);
    }
}
