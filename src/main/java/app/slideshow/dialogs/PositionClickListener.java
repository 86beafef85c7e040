/*
 * Opens the activity's label editor for the label at the position fixed when this listener was
 * created, whichever view was clicked.
 */
package app.slideshow.dialogs;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{
    public final LabelAdapter this$0;
    public final int val$position;

    public PositionClickListener(final LabelAdapter adapter, final int val$position) {
        this.this$0 = adapter;
        this.val$position = val$position;
    }

    @Override
    public void onClick(final View view) {
        this.this$0.activity.openLabelEditor(this.val$position);
    }
}
