/*
 * Click handler that asks Dexter for storage read and write permission before opening the
 * slideshow image picker. When all permissions are granted, the picker is launched through the
 * app's ads helper with a one-entry extras list. When any permission is permanently denied, the
 * home screen's permission dialog appears. Request errors go to a toast listener.
 */
package app.dialogs;

import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdExtra;
import ir.brideren.photovideomaker.MainHomeApplication;
import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;

import java.util.ArrayList;
import java.util.List;

public final class PickImagePermissionClickListener implements View.OnClickListener {
    public final MainHomeApplication app;

    public PickImagePermissionClickListener(MainHomeApplication mainHomeApplication) {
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
                    MainHomeApplication app = PickImagePermissionClickListener.this.app;
                    ArrayList<AdExtra> list = new ArrayList<>();
                    AdExtra extra = new AdExtra();
                    // The extras travel as AdExtra key/value pairs for showInterstitial; here the
                    // single pair is class = v1.
                    extra.key = "class";
                    extra.value = "v1";
                    list.add(extra);
                    app.adsHelper.showInterstitial(app.context, PickImageForSlideshowActivity.class, list);
                }
                // This is checked apart from the grant test, so a report with some grants and a
                // permanent denial still reaches the permission dialog.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    MainHomeApplication.showPermissionDialog(PickImagePermissionClickListener.this.app);
                }
            }

            @Override
            public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                // Resumes the request at once, so no rationale is shown before the system prompt.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new ImagePermissionErrorListener(this)).onSameThread().check();
    }
}
