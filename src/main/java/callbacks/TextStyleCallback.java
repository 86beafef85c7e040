/*
 * Callback that receives a new text colour and a new text alpha, both as ints.
 */
package callbacks;

public interface TextStyleCallback {
    void setTextColor(int color);

    void setTextAlpha(int alpha);
}
