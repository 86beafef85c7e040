/*
 * A plain theme entry: a title, an icon resource id, and highlighted and selected flags that both
 * start false.
 */
package models;

public class ThemeItem {
    public String title;
    public int iconRes;
    public boolean highlighted;
    public boolean selected;
}
