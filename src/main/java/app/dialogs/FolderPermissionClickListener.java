/*
 * On a tap, asks Dexter for read and write storage access. Once both are granted, it hands the
 * same view to an OpenFolderListClickListener; a permanent denial shows the app's permission
 * dialog instead. Errors in the request itself go to FolderPermissionErrorListener.
 */
package app.dialogs;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ir.brideren.photovideomaker.MainHomeApplication;

import java.util.List;

public final class FolderPermissionClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public FolderPermissionClickListener(MainHomeApplication mainHomeApplication) {
        this.app = mainHomeApplication;
    }

    @Override
    public final void onClick(View view) {
        // onSameThread makes Dexter call the listeners back on the thread that calls check, here
        // the thread handling the click.
        Dexter.withContext(this.app)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport report) {
                // The two checks are independent. A denial that is not permanent matches neither,
                // and then nothing happens.
                if (report.areAllPermissionsGranted()) {
                    new OpenFolderListClickListener(FolderPermissionClickListener.this.app).onClick(view);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MainHomeApplication.showPermissionDialog(FolderPermissionClickListener.this.app);
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // The request goes on to the system prompt without showing any rationale.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new FolderPermissionErrorListener(this)).onSameThread().check();
    }
}
