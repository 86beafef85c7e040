/*
 * Rate-dialog button handler that opens this app's own store listing through the home activity,
 * using its package name, and then dismisses the dialog it was built with.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import ir.brideren.photovideomaker.MainHomeApplication;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainHomeApplication app;
    public final Dialog dialog;

    public RateAppClickListener(MainHomeApplication mainHomeApplication, Dialog dialog) {
        this.app = mainHomeApplication;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        MainHomeApplication app = this.app;
        Dialog dialog = this.dialog;
        app.openAppInStore(app.getPackageName());
        dialog.dismiss();
    }
}
