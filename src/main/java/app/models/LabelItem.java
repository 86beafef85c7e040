/*
 * Holds two bitmaps, a start and end frame, and a list of sticker items that starts empty.
 */
package app.models;

import android.graphics.Bitmap;

import models.StickerItem;

import java.util.ArrayList;

public class LabelItem {
    public Bitmap thumbnail;
    public Bitmap bitmap;
    public int startFrame;
    public int endFrame;
    public ArrayList<StickerItem> items = new ArrayList<>();
}
