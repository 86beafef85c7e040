/*
 * Splash screen that starts ad loading and then requires four runtime permissions before entering
 * the app. It proceeds through proceedToApp in three cases: the permissions are already granted,
 * the device is below API 23, or a later permission result reports none denied. proceedToApp shows
 * an interstitial leading to MainHomeApplication and closes this screen. Requests go out through
 * PermissionChecker with request code 100, and only results carrying that code are acted on here.
 * A denial that still allows a rationale opens a dialog whose OK button re-requests just the
 * denied permissions.
 */
package ir.syroza.checkpermissions;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdExtra;
import app.ads.AdsManager;

import androidx.core.app.ActivityCompat;

import dialogs.CancelClickListener;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;

import java.util.ArrayList;
import java.util.List;

import insets.InsetsHolder;
import insets.InsetsUtil;

public class PermissionActivity extends AppCompatActivity implements PermissionChecker.PermissionCallback {
    // UI & Ad
    public RelativeLayout loadingView;
    public AdsManager adManager;
    public PermissionActivity activity = this;


    /**
     * Single exit point from the splash. It makes the loading view visible, gives the interstitial
     * call MainHomeApplication as the destination with an empty extras list, then finishes so back
     * navigation does not return here.
     */
    public final void proceedToApp() {
        loadingView.setVisibility(View.VISIBLE);
        ArrayList<AdExtra> loadAds = new ArrayList<>();
        adManager.showInterstitial(activity, MainHomeApplication.class,loadAds);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The insets controller may be null, so bar hiding is only attempted when one is returned.
        InsetsHolder insetsHolder = InsetsUtil.getInsetsController(getWindow().getDecorView());
        if (insetsHolder != null) {
            insetsHolder.hideBars();
            insetsHolder.setBarsBehavior();
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Initialize Ads & Views
        adManager = new AdsManager(activity);
        adManager.loadAppnextInterstitial();
        adManager.showNativeAd(this, findViewById(R.id.fl_adplaceholder));

        loadingView = findViewById(R.id.viewLoading);
        // Stays hidden until proceedToApp shows it.
        loadingView.setVisibility(View.GONE);

        // Permission check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns true only when nothing is missing. Otherwise the request has already been
            // sent and the outcome arrives in onRequestPermissionsResult, so nothing more happens
            // here.
            boolean allGranted = PermissionChecker.checkAndRequestPermissions(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
            if (allGranted) {
                Log.i("MainActivity", "Permissions are granted. Good to go!");
                proceedToApp();
            }
        } else {
            proceedToApp();
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the one PermissionChecker sends. An empty grantResults array, as when
        // the request is interrupted, is ignored and the splash stays up.
        if (requestCode == 100 && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();

            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
            }

            if (deniedPermissions.isEmpty()) {
                proceedToApp();
            } else {
                boolean shouldExplain = false;
                for (String permission : deniedPermissions) {
                    // One denied permission that still allows a rationale is enough to show the
                    // dialog. Example: CAMERA and RECORD_AUDIO are denied and the rationale is
                    // true for CAMERA only, so the dialog appears and OK re-requests both.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        shouldExplain = true;
                        break;
                    }
                }

                // When no denied permission allows a rationale, no dialog appears and the screen
                // stays on the splash with no further action.
                if (shouldExplain) {
                    PermissionRequestClickListener okListener = new PermissionRequestClickListener(this, deniedPermissions);
                    CancelClickListener cancelListener = new CancelClickListener(this);
                    new AlertDialog.Builder(this)
                            .setMessage("Some permissions are not granted. Application may not work as expected. Do you want to grant them?")
                            .setPositiveButton("OK", okListener)
                            .setNegativeButton("Cancel", cancelListener)
                            .create()
                            .show();
                }
            }
        }
    }
}
