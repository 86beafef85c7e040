/*
 * Cancel button on the video-creation progress screen: it closes the dialog, clears the picked
 * images, sets MyApplication.isPlaying, removes notification 1201 and finishes the activity.
 */
package slideshow.encode;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;

public final class CancelDownloadClickListener implements View.OnClickListener {

    public final MainProgressCreate activity;
    public final Dialog dialog;

    public CancelDownloadClickListener(MainProgressCreate activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        MyApplication.imageList.clear();
        // With isPlaying set, the encode-completion callback deletes the output instead of saving
        // it.
        MyApplication.isPlaying = true;
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1201);
        activity.finish();
    }
}
