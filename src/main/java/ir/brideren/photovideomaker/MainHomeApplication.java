/*
 * Runs the home screen: it wires buttons to settings, subscriptions, an exit prompt and feature
 * launchers, loads ads, and keeps one process-wide ExoPlayer disk cache in static fields. onCreate
 * first sends the user to the progress screen if a video or image creation service is still
 * running. Otherwise it builds the layout, calls setupClicksAndCache, starts ads and may show an
 * update prompt. onStart calls setupClicksAndCache again, so listeners are re-bound, but the cache
 * is built only once per process because each static is null-checked. Picked or cropped media
 * arrive in onActivityResult, are copied into app folders and passed on to the photo viewer or the
 * download dialog.
 */
package ir.brideren.photovideomaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import app.ads.AdsManager;
import app.ads.AdsPrefs;
import app.ads.ScreenMetrics;

import app.dialog.DismissClickListener;
import app.dialog.ExitClickListener;
import app.dialog.RatingDialog;

import download.DataDownloader;

import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;
import ir.syroza.inappbilling.Subscriptions;
import ir.syroza.selectdata.activity.ViewPhotoActivity;

import app.dialogs.CancelDialogListener;
import app.dialogs.DialogClickListener;
import app.dialogs.ExitDialogClickListener;
import app.dialogs.FolderPermissionClickListener;
import app.dialogs.PhotoEditorListener;
import app.dialogs.PickImagePermissionClickListener;
import app.dialogs.RateAppClickListener;
import app.dialogs.SongEditPermissionClickListener;
import app.dialogs.UpdateAppClickListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import insets.InsetsHolder;
import insets.InsetsUtil;

import app.media.ImageItem;

import org.apache.commons.io.FileUtils;

import util.ToastHelper;

import storage.StoragePaths;

/**
 * The evictor keeps the shared cache within maxCacheSize by dropping the least recently used
 * entries. It, simpleCache and cacheProvider are static, so they outlive this activity and are
 * reused by any later instance in the same process.
 */
public class MainHomeApplication extends AppCompatActivity implements View.OnClickListener { public static LeastRecentlyUsedCacheEvictor mediaCache;
    public static SimpleCache simpleCache;
    public static MainHomeApplication instance;
    /**
     * Always this activity; it serves as the Context for intents and toasts and as the caller of
     * startActivityForResult.
     */
    public MainHomeApplication context = this;
    public static StandaloneDatabaseProvider cacheProvider;

    /**
     * Reads the update-prompt counter that onCreate uses. When nothing is stored it returns 4,
     * which is already at least 3, so the first launch that sees a newer server version shows the
     * update dialog at once.
     */
    public static int getUpdateVersionCount(Context context) {
        return context.getSharedPreferences("UpdateAppVesion", 0).getInt("UpdateAppVesion", 4);
    }

    /**
     * Shows a two-button notice. The positive button is handled by DialogClickListener with mode
     * 0, and the negative button by the shared CancelDialogListener instance.
     */
    public static void showPermissionDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GO SETTINGS", new DialogClickListener(activity, 0));
        builder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        builder.show();
    }

    /**
     * 90 * 1024 * 1024 = 94,371,840 bytes, the limit handed to the LRU evictor when it is first
     * built.
     */
    public static Long maxCacheSize = 90L * 1024 * 1024;

    /**
     * Deletes a file, or deletes a folder depth-first after its contents. It stops at the first
     * child that cannot be deleted and returns false without touching the rest. A null or missing
     * path also returns false. setupClicksAndCache uses it to wipe the cache folder.
     */
    public final boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String fileName : file.list()) {
                if (!deleteRecursively(new File(file, fileName)))
                    return false;
            }
            // A folder can only be removed once it is empty, so this runs after every child has
            // gone.
            return file.delete();
        } else if (file != null && file.isFile()) return file.delete();
        return false;
    }

    public AdsManager adsHelper;
    public MyApplication application;

    /**
     * Tries the store app's market URI first. If no activity handles it, startActivity throws
     * ActivityNotFoundException and the same package is opened as a web page instead.
     */
    public final void openAppInStore(String appPackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Routes results by request code: 300 is a picked image sent to cropping, and the cropper's
     * own code brings the cropped image back. 200 and 400 are picked photos for the download
     * dialog, and 100 is a picked video. The crop cases form one if/else chain, while the other
     * three codes are separate ifs; since all the codes differ, a result enters at most one of
     * them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** Crop **/
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data.getData() != null) {
                Uri imageUri = data.getData();

                // Default crop options are validated before they are parcelled into the bundle
                // handed to the crop activity.
                CropImageOptions options = new CropImageOptions();
                options.validate();
                options.validate();
                Intent intent = new Intent();
                intent.setClass(context, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, imageUri);
                bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
                // Started for result, so the cropped image comes back to this method under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE and is handled by the next branch.
                context.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } else {
                ToastHelper.show(context, "Data Null!");
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // With no intent there is no crop result to read, so the result is dropped.
            if (data == null) return;
            if (resultCode == RESULT_OK) {
                try {
                    /** Get result from activity **/
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();

                    // The millisecond timestamp in the name keeps each crop's copy from
                    // overwriting an earlier one.
                    String name = "image_crop_" + System.currentTimeMillis() + ".png";
                    File out = new File(StoragePaths.cropImageDir, name);
                    // The cropped image is copied from its content URI into the app's crop folder,
                    // so the viewer gets a plain file path.
                    InputStream stream = getContentResolver().openInputStream(resultUri);
                    FileUtils.copyInputStreamToFile(stream, out);

                    String dataAction = out.getAbsolutePath();

                    Intent intent = new Intent(MainHomeApplication.this.context, ViewPhotoActivity.class);
                    // The copy's absolute path goes in "data", and the fixed tag v1 goes in
                    // "class".
                    intent.putExtra("class", "v1");
                    intent.putExtra("data", dataAction);
                    MainHomeApplication.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == 204) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Objects.requireNonNull(result);
        }
        /** -- **/

        if (requestCode == 200 && resultCode == RESULT_OK) {
            try {
                // The picked photo is copied into the temp folder under a timestamped .png name,
                // whatever its source format. Its path becomes the only ImageItem in the new list.
                String name = "temp_select_photo_" + System.currentTimeMillis() + ".png";
                File dir = StoragePaths.tempDir;
                File out = new File(dir, name);
                InputStream stream = getContentResolver().openInputStream(data.getData());
                FileUtils.copyInputStreamToFile(stream, out);

                String dataAction = out.getAbsolutePath();

                ArrayList<ImageItem> imageList = new ArrayList<>();
                ImageItem item = new ImageItem();
                item.path = dataAction;
                imageList.add(item);

                MyApplication.imageList.clear();

                MyApplication.imageList.clear();
                // The shared MyApplication.imageList is replaced by this one-item list, so images
                // from an earlier selection do not reach the download step.
                MyApplication.imageList = imageList;

                DataDownloader downloader = new DataDownloader(context);

                int dataType = 0;
                String destFolder = "v3";
                // The download dialog gets data type 0 and destination folder v3; the request 400
                // branch below differs only in using makeup.
                downloader.showDownloadDialog(dataType, destFolder);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        }

        // Same steps as request 200, with makeup as the destination folder.
        if (requestCode == 400 && resultCode == RESULT_OK) {
            try {
                String name = "temp_select_photo_" + System.currentTimeMillis() + ".png";
                File dir = StoragePaths.tempDir;
                File out = new File(dir, name);
                InputStream stream = getContentResolver().openInputStream(data.getData());
                FileUtils.copyInputStreamToFile(stream, out);

                String dataAction = out.getAbsolutePath();

                ArrayList<ImageItem> imageList = new ArrayList<>();
                ImageItem item = new ImageItem();
                item.path = dataAction;
                imageList.add(item);

                MyApplication.imageList.clear();
                MyApplication.imageList.clear();
                MyApplication.imageList = imageList;

                DataDownloader downloader = new DataDownloader(context);
                int dataType = 0;
                String destFolder = "makeup";
                downloader.showDownloadDialog(dataType, destFolder);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        }

        // A picked video is copied into the temp folder as a timestamped .mp4; this branch only
        // makes the copy.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                String name = "temp_select_video_" + System.currentTimeMillis() + ".mp4";
                File dir = StoragePaths.tempDir;
                File out = new File(dir, name);
                InputStream stream = getContentResolver().openInputStream(data.getData());
                FileUtils.copyInputStreamToFile(stream, out);

                String dataAction = out.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back press does not call super. When RatingDialog reports a star count of 4 or more, a plain
     * exit dialog is shown: its keep button dismisses it and its exit button goes to
     * ExitClickListener. Below 4, the rating dialog's show2 runs instead.
     */
    @Override
    public final void onBackPressed() {
        RatingDialog ratingDialog = new RatingDialog(this);
        if (ratingDialog.starCount >= 4) {
            Dialog dialog = new Dialog(ratingDialog.activity);
            dialog.setContentView(R.layout.dialog_discard);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);

            ((TextView) dialog.findViewById(R.id.title)).setText(ratingDialog.activity.getString(R.string.app_name));
            ((TextView) dialog.findViewById(R.id.title3)).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.title2)).setText(ratingDialog.activity.getString(R.string.title_exit));

            TextView tvKeep = (TextView) dialog.findViewById(R.id.tv_keep);
            tvKeep.setText(ratingDialog.activity.getString(R.string.cancel));
            tvKeep.setOnClickListener(new DismissClickListener(dialog));

            TextView tvDiscard = (TextView) dialog.findViewById(R.id.tv_discard);
            tvDiscard.setText(ratingDialog.activity.getString(R.string.dialog_button_exit));
            tvDiscard.setOnClickListener(new ExitClickListener(ratingDialog, dialog));

            dialog.show();
        } else {
            ratingDialog.show2();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the settings, remove-ads and exit views use this listener; setupClicksAndCache
        // gives the other buttons their own listeners.
        switch (v.getId()) {
            case R.id.setting: {
                context.startActivity(new Intent(context, SettingsMain.class));
                break;
            }

            case R.id.remove_ads: {
                startActivity(new Intent(this, Subscriptions.class));
                break;
            }

            case R.id.exitapp: {
                Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_discard);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);

                TextView tv = (TextView) dialog.findViewById(R.id.title);
                tv.setText(getString(R.string.app_name));
                TextView tv2 = (TextView) dialog.findViewById(R.id.title2);
                tv2.setText(getString(R.string.title_exit));

                TextView tvKeep = (TextView) dialog.findViewById(R.id.tv_keep);
                tvKeep.setText(getString(R.string.rate_latter));
                // The left button, labelled rate later, goes to ExitDialogClickListener with mode
                // 0. The right button, rate us now, goes to RateAppClickListener. Both are given
                // the dialog.
                tvKeep.setOnClickListener(new ExitDialogClickListener(this, dialog, 0));

                TextView tvDiscard = (TextView) dialog.findViewById(R.id.tv_discard);
                tvDiscard.setText(getString(R.string.rate_us_now));
                tvDiscard.setOnClickListener(new RateAppClickListener(this, dialog));

                dialog.show();
            }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the service check, so the static reference points at this activity even if it
        // finishes at once.
        instance = MainHomeApplication.this;
/** Google Bar top **/
        InsetsHolder insetsHolder = InsetsUtil.getInsetsHolder(getWindow().getDecorView());
        // Window insets are applied as padding once and then cleared.
        if (insetsHolder != null) {
            insetsHolder.applyPadding();
            insetsHolder.clearInsets();
        }
/** -- **/

        /** No title screen **/
        //Get FeatureNoTitle
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Action FullScreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /**Service**/
        boolean mediaServiceRunning = MyApplication.isServiceRunning(this, CreateVideoService.class);
        boolean imageServiceRunning = MyApplication.isServiceRunning(this, ImageCreatorService.class);
        // If either creation service is still working, the progress screen opens with no
        // transition. This activity then finishes before any layout, ads or cache are set up.
        if ((mediaServiceRunning || imageServiceRunning)) {
            startActivity(new Intent(MainHomeApplication.this, MainProgressCreate.class));
            overridePendingTransition(0, 0);
            finish();
            return;
        }

        /**Set View**/
        setContentView(R.layout.activity_main_home);
        application = MyApplication.instance;

        setupClicksAndCache();

        // An activity finished in onCreate goes straight to onDestroy, so onResume never runs with
        // adsHelper still null.
        adsHelper = new AdsManager(context);
        adsHelper.loadAppnextInterstitial();
        adsHelper.showNativeAd(MainHomeApplication.this, findViewById(R.id.fl_adplaceholder));

        try {
            /**Check_Version_Update**/
            //get version
            getUpdateVersionCount(this);

            // The versionName is read as an integer with its dots removed, e.g. 2.1.5 becomes 215,
            // and compared with the available version count from AdsPrefs.
            int intVersionAPP = Integer.parseInt(getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", ""));
            //Check Update Version in Server
            AdsPrefs.getAvailableAppVersionCount(this);

            if (AdsPrefs.getAvailableAppVersionCount(this) > intVersionAPP) {
                // Counter trace: at 3 or more (4 when unset), the counter is reset to 0 and the
                // dialog is shown; otherwise it is incremented and saved. Later launches go 0 to
                // 1, 1 to 2 and 2 to 3, and the next launch shows the dialog again. That gives one
                // prompt every fourth launch while the server reports a higher version.
                if (getUpdateVersionCount(this) >= 3) {
                    SharedPreferences tpReset = getSharedPreferences("UpdateAppVesion", 0);
                    SharedPreferences.Editor eReset = tpReset.edit();
                    eReset.putInt("UpdateAppVesion", 0);
                    // commit writes synchronously, so the reset is stored before the dialog
                    // appears.
                    eReset.commit();

                    Dialog dialog = new Dialog(this);
                    dialog.setContentView(R.layout.dialog_update_available);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);

                    TextView tvContentUpdate = dialog.findViewById(R.id.tvContentUpdate);
                    // The release notes come from the AdsNetworkAPI preferences; an empty text is
                    // shown when none are stored.
                    tvContentUpdate.setText(getSharedPreferences("AdsNetworkAPI", 0).getString("ContentUpdateNewVersion", ""));

                    TextView tvNumberVesionUpdate = dialog.findViewById(R.id.tvNumberVesionUpdate);
                    // Shown with a V prefix, e.g. V215.
                    tvNumberVesionUpdate.setText("V" + AdsPrefs.getAvailableAppVersionCount(this));

                    dialog.findViewById(R.id.btnupdate).setOnClickListener(new UpdateAppClickListener(this, dialog));

                    dialog.findViewById(R.id.cancel).setOnClickListener(new app.dialogs.DismissClickListener(dialog, 0));
                    dialog.show();
                } else {
                    int count = getUpdateVersionCount(this);
                    count++;

                    SharedPreferences tpAction = getSharedPreferences("UpdateAppVesion", 0);
                    SharedPreferences.Editor eAction = tpAction.edit();
                    eAction.putInt("UpdateAppVesion", count);
                    eAction.commit();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        adsHelper.resumeAds();
    }

    /**
     * Runs on each return to the foreground: it refreshes ScreenMetrics and re-binds the
     * listeners. Failures are only logged, so they do not end the activity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            ScreenMetrics.refresh(this);
            setupClicksAndCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the seven click listeners and builds the ExoPlayer cache. The evictor, database
     * provider and SimpleCache are created only while null, so later calls just re-bind the
     * listeners.
     */
    public final void setupClicksAndCache() {
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.remove_ads).setOnClickListener(this);
        findViewById(R.id.exitapp).setOnClickListener(this);

        findViewById(R.id.btnFolder).setOnClickListener(new FolderPermissionClickListener(this));
        findViewById(R.id.btnMp3Cutter).setOnClickListener(new SongEditPermissionClickListener(this));
        findViewById(R.id.btn_extra_photoeditor).setOnClickListener(new PhotoEditorListener(this));
        findViewById(R.id.btnPhotoSlideshow).setOnClickListener(new PickImagePermissionClickListener(this));

        if (mediaCache == null)
            mediaCache = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        if (cacheProvider == null)
            cacheProvider = new StandaloneDatabaseProvider(this);
        if (simpleCache == null) {
            simpleCache = new SimpleCache(getCacheDir(), mediaCache, cacheProvider);
            // Checked only when the cache is first opened in this process: if it already holds
            // 400207768 bytes or more, it is rebuilt empty.
            if (simpleCache.getCacheSpace() >= 400207768L) {
                try {
                    // The cache lets go of its folder before it is emptied, and a new one starts
                    // over the empty folder.
                    simpleCache.release();
                    deleteRecursively(getCacheDir());
                    simpleCache = new SimpleCache(getCacheDir(), mediaCache, cacheProvider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Garbage collection is requested after the rebuild, whether or not the rebuild
                // succeeded.
                System.runFinalization();
                Runtime.getRuntime().gc();
                System.gc();
            }
            // Logs the cache size in bytes after any rebuild.
            Log.i("TAG", "onCreate: " + simpleCache.getCacheSpace());
        }
    }
}
