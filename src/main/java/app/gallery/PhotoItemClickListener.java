package app.gallery;

import com.bumptech.glide.h_2;

import imageoptions.BaseLoadOptions;
import imageoptions.LoadOptions;

import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.ViewPhotoActivity;

import java.io.File;

import app.tortarix.callbacks.VisibilityListener;

public final class PhotoItemClickListener implements VisibilityListener {
    public final ViewPhotoActivity activity;

    /**
     * Deletes the image at index i from disk and from the list, then shows whichever image is at
     * the current position.
     */
    @Override // app.tortarix.callbacks.VisibilityListener
    public final void onShow(int i) {
        ViewPhotoActivity viewPhotoActivity = this.activity;
        File file = new File(viewPhotoActivity.app.imageList.get(i).path);
        if (file.exists()) {
            file.delete();
        }
        viewPhotoActivity.app.imageList.remove(i);
        viewPhotoActivity.adapter.notifyDataSetChanged();
        // When the list is empty, the photo view is made invisible (4) and the message is made
        // visible (0).
        if (viewPhotoActivity.app.imageList.size() < 1) {
            viewPhotoActivity.photoView.setVisibility(4);
            viewPhotoActivity.tvMessage.setVisibility(0);
            return;
        }
        // Only deleting the last item moves the position back. For example, with 3 items, deleting
        // index 2 leaves size 2, so the position becomes 1. Deleting any other index leaves the
        // position unchanged.
        if (viewPhotoActivity.app.imageList.size() == i) {
            viewPhotoActivity.position = i - 1;
        }
        viewPhotoActivity.photoView.setVisibility(0);
        BaseLoadOptions<LoadOptions> imageOption = new LoadOptions();
        // The fallback drawable is shown in place of any image that cannot be loaded.
        imageOption.applyDefaults().fallbackImage(R.drawable.__picker_ic_photo_black_48dp).seal();
        h_2 requests = com.bumptech.glide.b_2.h(viewPhotoActivity.self);
        requests.o(viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path).a(imageOption).E().B(viewPhotoActivity.photoView);
    }

    @Override // app.tortarix.callbacks.VisibilityListener
    public final void onHide(int i) {
        ViewPhotoActivity viewPhotoActivity = this.activity;
        viewPhotoActivity.position = i;
        viewPhotoActivity.dataPath = viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path;
        try {
            viewPhotoActivity.file = new File(viewPhotoActivity.dataPath);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        BaseLoadOptions<LoadOptions> imageOption = new LoadOptions();
        imageOption.applyDefaults().fallbackImage(R.drawable.__picker_ic_photo_black_48dp).seal();
        h_2 requests = com.bumptech.glide.b_2.h(viewPhotoActivity.self);
        requests.o(viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path).a(imageOption).E().B(viewPhotoActivity.photoView);
    }

    public PhotoItemClickListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }
}
