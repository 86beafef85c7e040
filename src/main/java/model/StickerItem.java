/*
 * Holds one sticker file path; EmojiFragment's adapter loads each one through Glide.
 */
package model;

public class StickerItem {
    public String path;

    public StickerItem(String path) {
        this.path = path;
    }
}
