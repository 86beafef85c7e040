/*
 * A single x and y position, both 0 when created.
 */
package app.slideshow.model;

public class KeyframeItem {
    public float x;
    public float y;
}
