/*
 * Callback for highlight colour, highlight radius, and alpha given as a hex string.
 */
package callbacks;

public interface ShadowCallback {
    void onHighlightColorChanged(int color);

    void onHighlightAlphaChanged(String alphaHex);

    void onHighlightRadiusChanged(int radius);
}
