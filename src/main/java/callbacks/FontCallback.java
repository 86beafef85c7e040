/*
 * Callback that reports alignment, text size, padding and text style changes as ints.
 */
package callbacks;

public interface FontCallback {
    void onAlignmentChanged(int alignment);

    void onTextSizeChanged(int size);

    void onPaddingChanged(int padding);

    void onTextStyleChanged(int style);
}
