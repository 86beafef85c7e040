/*
 * A tap hands PreviewActivity a fixed portrait size: border 1 is shown, then the video size is set
 * to 480 x 850.
 */
package controls;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class Ratio916ClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public Ratio916ClickListener(PreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        activity.showBorder(1);
        // 480 x 850 is close to 9:16, since 480 / 850 ≈ 0.565 and 9 / 16 = 0.5625.
        activity.applyVideoSize(480, 850);
    }
}
