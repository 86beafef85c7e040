package app.dialogs;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.MainHomeApplication;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainHomeApplication mainHomeApplication = MainHomeApplication.instance;
        dialogInterface.cancel();
    }
}
