/*
 * Callback pair reporting keyboard show and hide, each with a height.
 */
package app.tortarix.callbacks;

public interface VisibilityListener {
    void onShow(int keyBoardHeight);

    void onHide(int keyBoardHeight);
}
