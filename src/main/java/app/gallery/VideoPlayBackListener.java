/*
 * Handles a click by calling the video player activity's onBackPressed, so the view acts like the
 * system back action.
 */
package app.gallery;

import android.view.View;

import ir.syroza.galleryvideo.VideoPlayActivity;

public final class VideoPlayBackListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    public VideoPlayBackListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
