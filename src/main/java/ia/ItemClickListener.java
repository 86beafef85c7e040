/*
 * Listener for the photo viewer, backed by the shared image list: onShow moves to image i, and
 * onHide deletes image i's file and its list entry.
 */
package ia;

import android.view.View;

import java.io.File;

import app.tortarix.callbacks.VisibilityListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.syroza.selectdata.activity.ViewPhotoActivity;

public final class ItemClickListener implements VisibilityListener {
    public final ViewPhotoActivity activity;

    public ItemClickListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(int i) {
        activity.currentIndex = i;
        activity.dataPath = MyApplication.imageList.get(i).path;
        activity.videoFile = new File(activity.dataPath);
        activity.loadImage(activity.dataPath);
    }

    @Override
    public final void onHide(int i) {
        File file = new File(MyApplication.imageList.get(i).path);
        if (file.exists()) {
            file.delete();
        }
        MyApplication.imageList.remove(i);
        activity.photoAdapter.notifyDataSetChanged();
        // An emptied list hides the photo and shows the info text.
        if (MyApplication.imageList.isEmpty()) {
            activity.photoView.setVisibility(View.INVISIBLE);
            activity.infoText.setVisibility(View.VISIBLE);
            return;
        }
        // The index is clamped to the new end: a current index of 4 in a list of 5 becomes 3 after
        // removal.
        onShow(Math.min(activity.currentIndex, MyApplication.imageList.size() - 1));
    }
}
