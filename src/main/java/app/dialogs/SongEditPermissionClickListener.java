/*
 * Click handler that asks Dexter for storage read and write permission before opening the song
 * editing screen. Granted permissions start the editor directly with a class extra, and a
 * permanent denial shows the home screen's permission dialog. Rationale prompts are skipped, and
 * request errors are sent to a toast listener.
 */
package app.dialogs;

import android.content.Intent;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;

import java.util.List;

public final class SongEditPermissionClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public SongEditPermissionClickListener(MainHomeApplication mainHomeApplication) {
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
                    Intent intent = new Intent(SongEditPermissionClickListener.this.app.context, MainSongEdit.class);
                    // The editor gets class = v3 as a string extra and is started plainly, with no
                    // ads helper in between.
                    intent.putExtra("class", "v3");
                    SongEditPermissionClickListener.this.app.startActivity(intent);
                }
                // This runs independently of the grant check, so a partly granted report with a
                // permanent denial still shows the dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MainHomeApplication.showPermissionDialog(SongEditPermissionClickListener.this.app);
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Continues the request straight away instead of showing a rationale first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new SongPermissionErrorListener(this)).onSameThread().check();
    }
}
