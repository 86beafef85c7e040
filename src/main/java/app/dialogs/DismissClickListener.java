package app.dialogs;

import android.app.Dialog;
import android.view.View;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;
import ir.brideren.photovideomaker.v1.slideshowcreator.view.FreshDownloadView;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialog = this.dialog;
        switch (action) {
            case 0:
                MainHomeApplication mainHomeApplication = MainHomeApplication.instance;
                dialog.dismiss();
                return;
            default:
                FreshDownloadView freshDownloadView = MainProgressCreate.downloadView;
                dialog.dismiss();
                return;
        }
    }
}
