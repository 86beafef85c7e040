/*
 * Handles a click by calling the photo activity's onBackPressed, so the view acts like the system
 * back action.
 */
package app.gallery;

import android.view.View;

import ir.syroza.galleryvideo.ViewPhotoActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ViewPhotoActivity activity;

    public BackClickListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
