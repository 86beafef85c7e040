/*
 * Handles a click by calling the video album activity's onBackPressed, so the view acts like the
 * system back action.
 */
package app.gallery;

import android.view.View;

import ir.syroza.galleryvideo.VideoAlbumActivity;

public final class VideoAlbumBackListener implements View.OnClickListener {
    public final VideoAlbumActivity activity;

    public VideoAlbumBackListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
