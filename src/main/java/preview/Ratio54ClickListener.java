/*
 * Click handler that selects border 8 and the 600 and 480 size, a 5:4 pair, in the preview
 * activity.
 */
package preview;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class Ratio54ClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public Ratio54ClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showBorder(8);
        activity.applyVideoSize(600, 480);
    }
}
