/*
 * Click handler for exit dialogs in two screens, chosen by the action code. On the home screen it
 * dismisses the dialog and sends the task to the background. In the preview screen it dismisses
 * the dialog, resets shared playback state and closes the activity.
 */
package app.dialogs;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(AppCompatActivity appCompatActivity, Dialog dialog, int action) {
        this.action = action;
        this.activity = appCompatActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AppCompatActivity appCompatActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                MainHomeApplication home = (MainHomeApplication) appCompatActivity;
                dialog.dismiss();
                // moveTaskToBack(true) backgrounds the whole task instead of finishing the home
                // activity.
                home.moveTaskToBack(true);
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) appCompatActivity;
                dialog.dismiss();
                // Before finishing, empties the application-held path list, sets the static
                // isPlaying flag and cancels the notification with id 1001, so neither the list
                // nor that notification carries over once the preview closes.
                previewActivity.app.pathList.clear();
                MyApplication.isPlaying = true;
                ((NotificationManager) previewActivity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1001);
                previewActivity.finish();
                return;
        }
    }
}
