/*
 * Removal handler for the slideshow picker: onHide drops image i from the shared list, updates the
 * count text, then refreshes the adapter. onShow does nothing, and no file is deleted.
 */
package ia;

import app.tortarix.callbacks.VisibilityListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;

public final class PhotoSelectionHandler implements VisibilityListener {
    public final PickImageForSlideshowActivity activity;

    public PhotoSelectionHandler(PickImageForSlideshowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(int i) {
    }

    @Override
    public final void onHide(int i) {
        MyApplication.imageList.remove(i);
        activity.updateImageCountText();
        activity.photoAdapter.notifyDataSetChanged();
    }
}
