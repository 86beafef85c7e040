/*
 * Pairs a view with the RelativeLayout parameters that place it; both fields are public and can be
 * replaced after construction.
 */
package models;

import android.view.View;
import android.widget.RelativeLayout;

public class StickerItem {
    public View view;
    public RelativeLayout.LayoutParams layoutParams;

    public StickerItem(View view, RelativeLayout.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }
}
