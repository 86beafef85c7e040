/*
 * Receives the result of saving the label editor. On failure it hides the loading bar, shows the
 * error and closes the activity. On success it writes the bitmap and the editor's saved items into
 * a label in the application's sticker list, then closes the activity.
 */
package app.tortarix.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.models.LabelItem;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.OnSaveResultListener;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditor;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

import java.util.ArrayList;

import util.ToastHelper;

/**
 * Implement [OnSaveResultListener] to capture save event
 */
public final class LabelSaveListener implements OnSaveResultListener {
    public final AddLabelForVideoActivity activity;

    public LabelSaveListener(AddLabelForVideoActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onFailure(Exception e) {
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastHelper.show(this.activity, "Save Fail: " +e);
        this.activity.finish();
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
                activity.loadingBar.setVisibility(View.GONE);
                // The label is drawn over whole video frames, so it is kept at the video's size; editing replaces it.
                MyApplication app = activity.app;
                LabelItem label;
                // A selected index of -1 or an empty list makes a new label, which runs from frame
                // 0 to the total duration and is appended. Otherwise the label at the selected
                // index is overwritten in place.
                if (MyApplication.selectedIndex != -1 && app.stickerList.size() > 0) {
                    label = app.stickerList.get(MyApplication.selectedIndex);
                } else {
                    label = new LabelItem();
                    label.startFrame = 0;
                    label.endFrame = (int) app.getTotalDuration();
                    app.stickerList.add(label);
                }
                label.thumbnail = bitmap;
                label.bitmap = Bitmap.createScaledBitmap(bitmap, MyApplication.videoWidth, MyApplication.videoHeight, true);
                // A shallow copy, so later changes to the shared static list leave this label's
                // items unchanged.
                label.items = new ArrayList<>(PhotoEditor.savedItems);

                activity.finish();

    }
}
