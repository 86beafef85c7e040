/*
 * Holds two static lists of folder path strings and turns matching entries of the mutable one into
 * sticker items. presetDataFolders is filled once at class initialisation through ContainsList's
 * constructor. dataFolders starts empty, so filterContaining returns an empty list until entries
 * are added to dataFolders.
 */
package ir.brideren.photovideomaker.v2.zipdata;

import java.util.ArrayList;

import model.StickerItem;

public final class ContainsDataValue {

    public static ArrayList<String> presetDataFolders = new ContainsList();

    public static ArrayList<String> dataFolders = new ArrayList();


    public static class ContainsList extends ArrayList<String> {
        public ContainsList() {
            add("Emoji");
            add("fonts");
            add("Overlays/Christmas");
            add("Overlays/Food");
            add("Overlays/Love");
            add("Overlays/Motivation");
            add("Overlays/Phrases");
            add("Overlays/Sayings");
            add("Overlays/Summer");
            add("Overlays/Travel");
            add("Overlays/Winter");
            add("Sticker/CHISTMAS");
            add("Sticker/FIREWORK");
            add("Sticker/FLOWERS");
            add("Sticker/HEART");
            add("Sticker/LIGHT");
        }
    }
    /**
     * Matches by plain, case-sensitive substring and keeps list order. Example: with dataFolders
     * holding "Sticker/HEART", a query of "HEART" yields one item. An empty query matches every
     * entry.
     */
    public static ArrayList<StickerItem> filterContaining(String str) {
        ArrayList<StickerItem> stickerItems = new ArrayList<>();

        for (int i = 0; i < dataFolders.size(); i++) {
            if (dataFolders.get(i).contains(str)) {
                dataFolders.get(i);
                stickerItems.add(new StickerItem(dataFolders.get(i)));
            }
        }

        return stickerItems;
    }


}
