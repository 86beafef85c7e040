/*
 * Asks for storage access, then lets the user pick one of the photo editor's three modes from a
 * list dialog. It starts a gallery pick whose request code names that mode, so the result handler
 * knows what to do with the picked photo. A permanent denial shows the app's permission dialog,
 * and a request error shows a short toast.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;

import java.util.List;

/** Home's photo editor button: picks a photo for the request that home's results handle (200 edit, 300 crop, 400 makeup). */
public final class PhotoEditorListener implements View.OnClickListener {
    /**
     * The chosen dialog item indexes this array, so R.array.photo_editor_choices must list its
     * modes in the same order. A fourth item would index past the end and throw.
     */
    public static final int[] REQUEST_CODES = {200, 300, 400};
    public final MainHomeApplication app;

    public PhotoEditorListener(MainHomeApplication mainHomeApplication) {
        this.app = mainHomeApplication;
    }

    @Override
    public final void onClick(View view) {
        Dexter.withContext(this.app)
                .withPermissions("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            @Override
            public final void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    new AlertDialog.Builder(app).setItems(R.array.photo_editor_choices, (dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        app.startActivityForResult(intent, REQUEST_CODES[which]);
                    }).show();
                }
                // This check is independent of the grant check above. A denial that is not
                // permanent shows neither the mode dialog nor the permission dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MainHomeApplication.showPermissionDialog(app);
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).withErrorListener(error -> Toast.makeText(app, "Error occurred! ", Toast.LENGTH_SHORT).show()).onSameThread().check();
    }
}
