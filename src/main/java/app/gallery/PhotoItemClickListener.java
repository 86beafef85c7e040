/*
 * Reacts to photo list events for ViewPhotoActivity. Showing an index loads that image into the
 * photo viewer with Glide. Hiding an index deletes the image's file, removes it from the shared
 * list, and then shows a remaining image or an empty-state message.
 */
package app.gallery;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.ViewPhotoActivity;

import java.io.File;

import app.tortarix.callbacks.VisibilityListener;

public final class PhotoItemClickListener implements VisibilityListener {
    public final ViewPhotoActivity activity;

    @Override // app.tortarix.callbacks.VisibilityListener
    public final void onHide(int i) {
        ViewPhotoActivity viewPhotoActivity = this.activity;
        File file = new File(viewPhotoActivity.app.imageList.get(i).path);
        // The file may already be gone; the list entry is removed regardless.
        if (file.exists()) {
            file.delete();
        }
        viewPhotoActivity.app.imageList.remove(i);
        viewPhotoActivity.adapter.notifyDataSetChanged();
        // When the list is empty, the photo view is made invisible and the message is made
        // visible.
        if (viewPhotoActivity.app.imageList.size() < 1) {
            viewPhotoActivity.photoViewer.setVisibility(View.INVISIBLE);
            viewPhotoActivity.infoText.setVisibility(View.VISIBLE);
            return;
        }
        // If the removed image was the last one, position steps back: with three images, removing
        // index 2 leaves size 2, which equals i, so position becomes 1.
        if (viewPhotoActivity.app.imageList.size() == i) {
            viewPhotoActivity.position = i - 1;
        }
        viewPhotoActivity.photoViewer.setVisibility(View.VISIBLE);
        RequestOptions imageOption = new RequestOptions();
        imageOption.centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).dontAnimate();
        RequestManager requests = Glide.with(viewPhotoActivity.self);
        requests.load(viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path).apply(imageOption).fitCenter().into(viewPhotoActivity.photoViewer);
    }

    @Override // app.tortarix.callbacks.VisibilityListener
    public final void onShow(int i) {
        ViewPhotoActivity viewPhotoActivity = this.activity;
        viewPhotoActivity.position = i;
        viewPhotoActivity.dataPath = viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path;
        try {
            viewPhotoActivity.file = new File(viewPhotoActivity.dataPath);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        RequestOptions imageOption = new RequestOptions();
        imageOption.centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).dontAnimate();
        RequestManager requests = Glide.with(viewPhotoActivity.self);
        requests.load(viewPhotoActivity.app.imageList.get(viewPhotoActivity.position).path).apply(imageOption).fitCenter().into(viewPhotoActivity.photoViewer);
    }

    public PhotoItemClickListener(ViewPhotoActivity activity) {
        this.activity = activity;
    }
}
