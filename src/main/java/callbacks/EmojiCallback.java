/*
 * Callback that reports changed stroke colour and stroke width as ints.
 */
package callbacks;

public interface EmojiCallback {
    void onStrokeColorChanged(int color);

    void onStrokeWidthChanged(int width);
}
