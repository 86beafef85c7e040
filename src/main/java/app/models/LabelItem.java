package app.models;

import android.graphics.Bitmap;

import model.StickerItem;

import java.util.ArrayList;

public class LabelItem {
    public Bitmap thumbnail;
    public Bitmap bitmap;
    public int startFrame;
    public int endFrame;
    public ArrayList<StickerItem> items = new ArrayList<>();
}
