package app.tortarix.listeners;

import android.graphics.Bitmap;
import android.view.View;

import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.OnSaveResultListener;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

import java.util.Objects;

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
        Objects.toString(e);
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastHelper.show(this.activity, "Save Fail: " +e);
        this.activity.finish();
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
                activity.loadingBar.setVisibility(View.GONE);

                activity.finish();

    }
}
