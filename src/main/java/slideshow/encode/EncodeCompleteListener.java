/*
 * Handles the end of an FFmpeg encode run for CreateVideoService. It cancels the progress
 * notification and, on success, posts a "Video Created" notification that opens the player. It
 * then posts work to the main thread that either copies the video into the shared MediaStore
 * collection and moves on to the player, or deletes the output. Last, it resets the project state
 * shared through MyApplication, stops the service and deletes the output of a failed or cancelled
 * run. An rc of 0 counts as success, and MyApplication.isPlaying counts as a user cancel.
 */
package slideshow.encode;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.trinity.R;

import app.ads.AdExtra;

import progress.ProgressScreen;
import storage.StoragePaths;
import util.ToastHelper;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;
import ir.syroza.galleryvideo.VideoPlayActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class EncodeCompleteListener implements ExecuteCallback {

    public final CreateVideoService service;
    public final String outputPath;

    public EncodeCompleteListener(CreateVideoService service, String outputPath) {
        this.service = service;
        this.outputPath = outputPath;
    }

    /**
     * rc is the FFmpeg exit code; only 0 leads to the notification and the MediaStore copy.
     */
    @Override
    public final void apply(long executionId, int rc) {
        String.format("FFmpeg process exited with rc %d.", Integer.valueOf(rc));
        CreateVideoService service = this.service;
        Config.b();
        ((NotificationManager) service.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1201);
        System.gc();
        CreateVideoService service1 = this.service;
        String path = outputPath;
        Intent intent = new Intent(service1, VideoPlayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The output path is passed as EXTRA_TEXT, the same key the ad extra below uses.
        intent.putExtra(Intent.EXTRA_TEXT, path);
        PendingIntent pendingIntent = PendingIntent.getActivity(service1, 0, intent, PendingIntent.FLAG_MUTABLE);
        Resources resources = service1.getResources();
        // From Android O on, a notification needs a channel id.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(service1, "channel-01") : new Notification.Builder(service1);
        builder.setContentIntent(pendingIntent).setSmallIcon(ir.brideren.photovideomaker.R.drawable.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(resources, ir.brideren.photovideomaker.R.drawable.ic_launcher)).setWhen(System.currentTimeMillis()).setAutoCancel(true).setContentTitle(service1.getResources().getString(R.string.app_name)).setContentText("Video Created");
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_ALL;
        // A failed run is left with no notification, because the progress one was cancelled above.
        if (rc == 0) {
            service1.notificationManager.notify(1201, notification);
        }
        String videoPath = this.outputPath;
        // The progress screen and the toast must be used on the main thread, so this block is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public final void run() {
                ProgressScreen progressScreen = MyApplication.progressScreen;
                // If no progress screen is registered, nothing here runs, and the output is
                // handled only by the cleanup at the end of apply.
                if (progressScreen != null) {
                    MainProgressCreate mainProgressCreate = (MainProgressCreate) progressScreen;
                    if (MainProgressCreate.preparingProgressView != null) {
                        mainProgressCreate.runOnUiThread(new EncodingProgressRunnable(mainProgressCreate, 100.00F));
                    }
                    String s = videoPath;
                    CreateVideoService.isEncoding = false;
                    // Only a successful run that the user has not cancelled is saved; in any other
                    // case the video is dropped.
                    if (!MyApplication.isPlaying && rc == 0) {
                        ToastHelper.show(mainProgressCreate.context, (new StringBuilder("Video save in:")).append(s).toString());
                        Context context = mainProgressCreate.context;
                        File videoFile = new File(s);
                        // Copy the finished video into the shared video collection
                        try {
                            String name = videoFile.getName();
                            ContentValues values = new ContentValues();
                            File storageDir = StoragePaths.appRoot;

                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/V328VideoMaker");
                            values.put(MediaStore.MediaColumns.TITLE, name);
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                            // DATE_ADDED is in seconds and DATE_TAKEN is in milliseconds, which is
                            // why only the first is divided by 1000.
                            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                            // The pending flag hides the new row from other apps until the copy is
                            // done and the flag is cleared below.
                            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

                            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                            // try-with-resources closes the descriptor and both streams before the
                            // pending flag is cleared, so readers never see a half-written file.
                            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                                 FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
                                 FileInputStream fileInputStream = new FileInputStream(videoFile)) {
                                byte[] data = new byte[8192];
                                int count;
                                // read returns -1 at end of file, which ends the copy loop that
                                // moves 8 KB at a time.
                                while ((count = fileInputStream.read(data)) > 0) {
                                    fileOutputStream.write(data, 0, count);
                                }
                            }
                            values.clear();

                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            context.getContentResolver().update(uri, values, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Wraps the output path as a key/value extra for showInterstitial,
                        // together with the player activity class.
                        ArrayList<AdExtra> extraList = new ArrayList<>();
                        AdExtra adExtra = new AdExtra();
                        adExtra.key = "android.intent.extra.TEXT";
                        adExtra.value = s;
                        extraList.add(adExtra);
                        mainProgressCreate.adManager.showInterstitial(mainProgressCreate.context, VideoPlayActivity.class, extraList);
                        mainProgressCreate.finish();
                    } else {
                        // Cancelled or failed run: delete the output if it exists and close the
                        // progress screen.
                        File videoFile = new File(s);
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                        mainProgressCreate.finish();
                    }
                }
            }

        });
        // Resets the application's paths to the root and cache paths, clears the project, filter
        // and frame choices, and sets alpha back to 100 for the next project.
        service1 = this.service;
        MyApplication app = service1.application;
        app.dataPath = app.rootPath;
        app.workPath = app.cachePath;
        app.filterImageName = "";
        app.projectPath = "";
        MyApplication.frameImagePath = null;
        MyApplication.filterImagePath = null;
        app.alpha = 100;
        service1.stopSelf();
        // This cleanup runs on the callback thread, apart from the posted block. A cancelled
        // success deletes the file here as well, and a failure shows the export-failed toast.
        if (rc == 0) {
            CreateVideoService.isEncoding = false;
            if (MyApplication.isPlaying) {
                File file = new File(outputPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else {
            String.format("Encode failed with rc=%d.", Integer.valueOf(rc));
            ToastHelper.show(service1, service1.getString(ir.brideren.photovideomaker.R.string.export_failed));
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
