/*
 * Click handler that selects border 3 and the 480 and 640 video size, which reduces to 3:4, in the
 * preview activity.
 */
package preview;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class Ratio34ClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public Ratio34ClickListener(PreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.showBorder(3);
        activity.applyVideoSize(480, 640);
    }
}
