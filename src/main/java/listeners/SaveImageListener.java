package listeners;

import android.graphics.Bitmap;
import android.view.View;

import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.OnSaveResultListener;
import ir.syroza.selectdata.activity.ViewAllFolderActivity;

import util.ToastHelper;

// The editor's save: once the JPEG is written, the interstitial (if any) and then the folders screen, which lists it.
public final class SaveImageListener implements OnSaveResultListener {
    public final EditPhotoActivity activity;

    public SaveImageListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        activity.loadingProgressBar.setVisibility(View.GONE);
        ToastHelper.show(activity, "Save Fail: " + e);
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        activity.loadingProgressBar.setVisibility(View.GONE);
        activity.adHelper.showInterstitialThenStart(activity, ViewAllFolderActivity.class, null);
        activity.finish();
    }
}
