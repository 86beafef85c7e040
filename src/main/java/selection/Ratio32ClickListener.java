/*
 * Click handler that selects border 7 and the 720 and 480 size, which reduces to 3:2, in the
 * preview activity.
 */
package selection;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class Ratio32ClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public Ratio32ClickListener(PreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.showBorder(7);
        activity.applyVideoSize(720, 480);
    }
}
