/*
 * Handles a tap on a folder thumbnail. If the adapter has a listener, it adds the item to the
 * picker activity's selection. If the shared MyApplication.imageList already holds
 * ConstantValues.maxImages entries, it shows a short "Limit N images" toast instead.
 */
package app.picker;

import android.view.View;
import android.widget.Toast;

import app.media.ImageItem;
import app.selection.PhotoSelectListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;
import ir.syroza.selectdata.model.ConstantValues;

import java.util.Objects;

public final class SelectClickListener implements View.OnClickListener {
    public final FolderListAdapter adapter;
    public final ImageItem item;

    public SelectClickListener(FolderListAdapter folderListAdapter, int i, ImageItem imageItem) {
        this.adapter = folderListAdapter;
        this.item = imageItem;
    }

    public final void onClick(View view) {
        FolderListAdapter folderListAdapter = this.adapter;
        ImageItem imageItem = this.item;
        PhotoSelectListener photoSelectListener = folderListAdapter.listener;
        if (photoSelectListener != null) {
            PickImageForSlideshowActivity pickImageForSlideshowActivity = (PickImageForSlideshowActivity) photoSelectListener;
            // Throws NullPointerException if the activity's app field is null, before any limit
            // check.
            Objects.requireNonNull(pickImageForSlideshowActivity.app);
            // The limit check uses the static list, not the activity. With maxImages 30, a list of
            // 29 still accepts one more, and at 30 the toast shows.
            if (MyApplication.imageList.size() < ConstantValues.maxImages) {
                pickImageForSlideshowActivity.addSelectedItem(imageItem);
            } else {
                Toast.makeText(pickImageForSlideshowActivity, new StringBuilder("Limit ").append(ConstantValues.maxImages).append(" images").toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
