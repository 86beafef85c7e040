/*
 * Type 0 makes a click select border 0 and the square 480 by 480 size in the preview. Any other
 * type hides the volume panel with GONE, so the panel takes no layout space.
 */
package preview;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public ToggleClickListener(PreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.showBorder(0);
                activity.applyVideoSize(480, 480);
                return;
            default:
                activity.volumePanel.setVisibility(View.GONE);
                return;
        }
    }
}
