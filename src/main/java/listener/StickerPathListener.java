/*
 * A callback contract that receives one file path string through deliverBitmap.
 */
package listener;

public interface StickerPathListener {
    void deliverBitmap(String path);
}
