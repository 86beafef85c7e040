/*
 * Click handler that toggles the photo viewer's full-screen mode, based on the activity's current
 * fullScreen flag.
 */
package ia;

import android.view.View;

import ir.syroza.selectdata.activity.ViewPhotoActivity;

public final class FullScreenToggleListener implements View.OnClickListener {
    public final ViewPhotoActivity activity;

    public FullScreenToggleListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setFullScreen(!activity.fullScreen);
    }
}
