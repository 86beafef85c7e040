/*
 * Switches the video player between full-screen and normal mode on each click by passing the
 * opposite of its current fullScreen flag to setFullScreen.
 */
package app.gallery;

import android.view.View;

import ir.syroza.galleryvideo.VideoPlayActivity;

public final class VideoPlayToggleListener implements View.OnClickListener {
    public final VideoPlayActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoPlayActivity videoPlayActivity = this.activity;
        if (videoPlayActivity.fullScreen) {
            videoPlayActivity.setFullScreen(false);
        } else {
            videoPlayActivity.setFullScreen(true);
        }
    }

    public VideoPlayToggleListener(VideoPlayActivity activity) {
        this.activity = activity;
    }
}
