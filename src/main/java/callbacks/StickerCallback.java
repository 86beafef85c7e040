/*
 * Callback that reports letter spacing as a float and line height as an int.
 */
package callbacks;

public interface StickerCallback {
    void onLetterSpacingChanged(float spacing);

    void onLineHeightChanged(int lineHeight);
}
