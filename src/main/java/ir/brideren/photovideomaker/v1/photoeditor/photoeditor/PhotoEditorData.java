package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import java.util.ArrayList;

import models.StickerItem;

public class PhotoEditorData {
    public static ArrayList<StickerItem> items = new ArrayList<>();
}
