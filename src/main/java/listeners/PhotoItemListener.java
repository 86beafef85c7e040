/*
 * onShow makes item i the only selected one, loads its path into the preview with Glide using
 * fitCenter, and refreshes the list. onHide removes item i, updates the time limit and reselects a
 * neighbour.
 */
package listeners;

import com.bumptech.glide.Glide;

import app.tortarix.callbacks.VisibilityListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;

public final class PhotoItemListener implements VisibilityListener {
    public final EditSelectedPhotoActivity111 activity;

    public PhotoItemListener(EditSelectedPhotoActivity111 activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(int i) {
        activity.selectedIndex = i;
        for (int j = 0; j < MyApplication.imageList.size(); j++) {
            // Clears every other flag, so exactly one item ends up selected.
            MyApplication.imageList.get(j).selected = j == i;
        }
        Glide.with(activity).load(MyApplication.imageList.get(i).path).fitCenter().into(activity.imagePreview);
        activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onHide(int i) {
        MyApplication.imageList.remove(i);
        activity.updateTimeLimit();
        // Without this return, onShow would receive min(selectedIndex, -1) = -1, and get would
        // throw.
        if (MyApplication.imageList.isEmpty()) {
            activity.photoAdapter.notifyDataSetChanged();
            return;
        }
        // Clamps to the new last index: with 3 items, selectedIndex 2 and item 2 removed, size
        // becomes 2 and min(2, 1) selects 1.
        onShow(Math.min(activity.selectedIndex, MyApplication.imageList.size() - 1));
    }
}
