/*
 * Renders every frame of a slideshow video as a JPEG file in a background job and records the
 * frame paths in the shared application object. onHandleWork picks the theme and image lists,
 * saves an optional cover overlay, pads the effect-frame list and then walks the images in pairs.
 * Each image produces still frames followed by transition frames to the next image, built by a 2D,
 * 3D or mix mask effect. Every frame goes through renderFrame, which draws stickers, text, the
 * cover and the matching effect frame for the running frameIndex, and then updateProgress reports
 * how far the job has got. Setting MyApplication.isPlaying stops the loops and empties the
 * recorded path lists, and a finished run can queue CreateVideoService.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;

import app.media.ImageItem;
import imaging.BitmapUtils;
import storage.StoragePaths;
import slideshow.encode.PreparingProgressRunnable;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.FinalMaskBitmap2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.FinalMaskBitmap3D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.FinalMaskBitmapMix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A JobIntentService, so onHandleWork runs off the main thread and the job is queued by
 * enqueueWork rather than started directly.
 */
public class ImageCreatorService extends JobIntentService {

    /**
     * Overlay decoded from MyApplication.frameImagePath and scaled to the video size; renderFrame
     * draws it over every frame when it is not null.
     */
    public Bitmap coverBitmap;
    /**
     * Running frame number across all images and transitions; it names each output file and picks
     * which stickers, text entries and effect frame renderFrame draws.
     */
    public int frameIndex;
    public MyApplication application;
    /**
     * The images of the current run, in video order; entry i is paired with theme entry i for its
     * transition.
     */
    public ArrayList<ImageItem> imageItems;
    public ArrayList<ObjectThemeForVideo> themeItems;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Copied from MyApplication.renderThemeDemo at the start of each job; it chooses between the
     * demo lists and the user's lists, both for input and for where frame paths are recorded.
     */
    public boolean useSavedList = false;
    /**
     * Static so other screens can poll it; reset to false when a job starts and set to true once
     * rendering ends, including the case with no themes.
     */
    public static boolean isDone = false;

    /**
     * Starts with an empty theme list and frame counter; onHandleWork clears and refills both for
     * each job anyway.
     */
    public ImageCreatorService() {
        themeItems = new ArrayList<>();
        frameIndex = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

    }

    /**
     * Queues a render job under job id 1; CreateVideoService is queued under id 2 at the end of a
     * run.
     */
    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, ImageCreatorService.class, 1, work);
    }

    /**
     * Runs when the service is torn down, whether or not rendering finished, so
     * MyApplication.isRenderDone turns true even after a cancelled run.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        MyApplication.isRenderDone = true;
    }

    /**
     * Does the whole render in one call, so it must not be run on the main thread; it overwrites
     * the shared path lists of the application object.
     */
    @Override
    public final void onHandleWork(Intent intent) {
        application = MyApplication.instance;

        Context context = getApplicationContext();
        // On API 23 and later a silent progress notification is posted; from API 26 it also needs
        // the "channel-01" channel, created here with low importance and no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // The user-visible name of the channel.
            CharSequence name = "Channel Name";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = null;
                channel = new NotificationChannel("channel-01", name, NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder = new NotificationCompat.Builder(context, "channel-01");
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setContentTitle("Preparing Video");
            notificationBuilder.setSound(null);
            notificationBuilder.setContentText("Making in progress");
            // Id 1201 is shared with updateProgress, which refreshes this same notification, and
            // with the cancel call at the end of the run.
            notificationManager.notify(1201, notificationBuilder.build());
        } else {
            // Before API 23 the builder gets no channel id; the default sound set a few lines down
            // is cleared again right after, so this notification is also silent.
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder = new NotificationCompat.Builder(this, (String) null);
            notificationBuilder.setContentTitle("Preparing Video");
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText("Making in progress");
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setContentText("Making in progress");
            notificationBuilder.setOngoing(true);
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationBuilder.setSound(uri);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setSound(null);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
            notificationManager.notify(1201, notificationBuilder.build());
        }

        // Demo mode renders the saved demo theme and images; otherwise the user's theme list and
        // images are used.
        useSavedList = MyApplication.renderThemeDemo;

        imageItems = new ArrayList<>();
        imageItems.clear();

        // Frame paths from an earlier run are discarded here, so both lists only ever hold frames
        // of the current job.
        application.pathList.clear();
        application.demoFramePaths.clear();
        isDone = false;

        MyApplication.isPlaying = false;
        themeItems.clear();

        if (useSavedList) {
            for (int i = 0; i < application.demoThemes.size(); i++) {
                themeItems.add(application.demoThemes.get(i));
            }
            for (int i = 0; i < application.demoImages.size(); i++) {
                imageItems.add(application.demoImages.get(i));
            }
        } else {
            for (int j = 0; j < application.themeList.size(); j++) {
                themeItems.add(application.themeList.get(j));
            }
            // An empty colorFilterConfig selects the plain image list; any other value selects
            // MyApplication.themeImages instead.
            if (MyApplication.colorFilterConfig.equalsIgnoreCase("")) {
                for (int j = 0; j < MyApplication.imageList.size(); j++) {
                    imageItems.add(MyApplication.imageList.get(j));
                }
            } else {
                for (int k = 0; k < MyApplication.themeImages.size(); k++) {
                    imageItems.add(MyApplication.themeImages.get(k));
                }
            }
        }

        // Each image looks up themeItems at its own index, so the theme list needs at least as
        // many entries as the image list; with no themes at all, no frames are written.
        if (themeItems.size() > 0) {
            if (MyApplication.frameImagePath != null) {
                try {
                    coverBitmap = BitmapFactory.decodeFile(MyApplication.frameImagePath);
                    // The cover must match the video size exactly because renderFrame draws it at
                    // the origin with an identity matrix.
                    if (coverBitmap.getWidth() != MyApplication.videoWidth || coverBitmap.getHeight() != MyApplication.videoHeight) {
                        coverBitmap = BitmapUtils.resizeBitmap(coverBitmap, MyApplication.videoWidth, MyApplication.videoHeight);
                    }
                    // Also saves the scaled cover as a PNG in StoragePaths.frameFile; a failure
                    // anywhere in this block is only printed and rendering goes on.
                    FileOutputStream outStream = new FileOutputStream(StoragePaths.frameFile);
                    coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            frameIndex = 0;

            // The total duration, cut to an int, is the target frame count for the whole video and
            // is what the effect-frame padding below aims for.
            int imageCount = (int) application.getTotalDuration();
            application.imageCount = imageCount;

            // Repeat the text frames until they cover every video frame
            if (application.effectFrames.size() > 0) {
                // Each pass appends the first frameCount entries again while the list is still
                // shorter than imageCount. Example: 3 effect frames and imageCount 10 give repeat
                // 3; the sizes go 3, 6, 9, 12 and the fourth pass adds nothing, so the list ends
                // at 12 and covers every frame. An empty list skips this, which also keeps the
                // division from hitting zero.
                int currIndex = 0;
                int frameCount = application.effectFrames.size();
                int repeat = imageCount / application.effectFrames.size();
                for (int k = 0; k <= repeat; k++) {
                    if (application.effectFrames.size() < imageCount) {
                        for (int r = currIndex; r < frameCount; r++) {
                            application.effectFrames.add(application.effectFrames.get(r));
                        }
                    }
                }
            }

            // Composed frame of the image whose transition is being rendered; it carries over from
            // one pair to the next.
            Bitmap fromImage = null;
            for (int imageIndex = 0; imageIndex < imageItems.size(); imageIndex++) {
                // Every image but the last gets still frames plus a transition into the next
                // image; the last one only gets still frames, in the else branch.
                if (imageIndex < imageItems.size() - 1) {
                    // A cancel request stops the walk before any more bitmaps are loaded.
                    if (MyApplication.isPlaying) {
                        break;
                    }
                    int frameCount = imageItems.get(imageIndex).duration;
                    // The first image is always loaded; later ones reuse the toImage of the
                    // previous pair unless it is missing or recycled.
                    if (imageIndex == 0) {
                        Bitmap fromBitmap = BitmapUtils.loadBitmap(imageItems.get(imageIndex).path);
                        fromImage = BitmapUtils.composeFrame(fromBitmap, BitmapUtils.resizeBitmap(fromBitmap, MyApplication.videoWidth, MyApplication.videoHeight), MyApplication.videoWidth, MyApplication.videoHeight);
                        System.gc();
                    } else if (fromImage == null || fromImage.isRecycled()) {
                        Bitmap fromBitmap = BitmapUtils.loadBitmap(imageItems.get(imageIndex).path);
                        fromImage = BitmapUtils.composeFrame(fromBitmap, BitmapUtils.resizeBitmap(fromBitmap, MyApplication.videoWidth, MyApplication.videoHeight), MyApplication.videoWidth, MyApplication.videoHeight);
                    }
                    // The next image is composed at video size so both sides of the transition
                    // line up pixel for pixel.
                    Bitmap takeBitmap = BitmapUtils.loadBitmap(imageItems.get(imageIndex + 1).path);
                    Bitmap toImage = BitmapUtils.composeFrame(takeBitmap, BitmapUtils.resizeBitmap(takeBitmap, MyApplication.videoWidth, MyApplication.videoHeight), MyApplication.videoWidth, MyApplication.videoHeight);
                    System.gc();

                    // The theme entry at this image index decides which effect family builds the
                    // transition.
                    ObjectThemeForVideo.TypeTheme typeTheme = themeItems.get(imageIndex).type;
                    typeTheme.toString();

                    switch (typeTheme) {
                        case THEME_MIX: {

                            // Mix frames go to their own folder under StoragePaths.tempDir, named
                            // by effect type and image index, created when absent.
                            String folderName = "THEME_MIX" + imageIndex;

                            File tempFile = new File(StoragePaths.tempDir, folderName);
                            if (!tempFile.exists()) {
                                tempFile.mkdirs();
                            }

                            // Only the first effect of the chosen theme is used; initBitmaps hands
                            // it the two images before any mask is asked for.
                            FinalMaskBitmapMix.EFFECT effect = themeItems.get(imageIndex).themeMix.getTheme().get(0);

                            effect.initBitmaps(fromImage, toImage);

                            Bitmap currentBitmap = fromImage;
                            // Runs frameCount plus frameDuration steps. Steps up to and including
                            // frameCount keep the still fromImage, and later steps ask for mask
                            // number j minus frameCount. Example: frameCount 3 and frameDuration 5
                            // give steps 0 to 7, four still frames, then masks 1 to 4.
                            for (int j = 0; j < MyApplication.frameDuration + frameCount; j++) {
                                if (MyApplication.isPlaying) {
                                    break;
                                } else {
                                    if (j > frameCount) {
                                        if (MyApplication.isPlaying) {
                                            break;
                                        }
                                        currentBitmap = effect.getMask(fromImage, toImage, j - frameCount, MyApplication.videoWidth, MyApplication.videoHeight);
                                    }
                                }
                                // renderFrame works on a copy, so the overlays never end up in
                                // fromImage or in the mask result reused by later steps.
                                Bitmap b = renderFrame(currentBitmap);

                                // The %02d pattern pads to two digits and grows past 99, and
                                // frameIndex keeps rising across images, so names stay unique
                                // within a run.
                                File file = new File(tempFile, String.format("img%02d.JPEG", frameIndex));

                                FileOutputStream outStream = null;
                                try {
                                    if (file.exists()) {
                                        file.mkdirs();
                                    }
                                    outStream = new FileOutputStream(file);
                                    b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                    outStream.close();
                                    // currentPath and pageIndex always point at the last frame
                                    // written, for whatever shows a live preview.
                                    application.currentPath = file.getAbsolutePath();
                                    application.pageIndex = frameIndex;

                                    // Called before this frame's path is added below, so the
                                    // reported count does not yet include the frame just written.
                                    updateProgress();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                // A frame is recorded only while no cancel is pending; once
                                // isPlaying is set, both lists are emptied so no partial frame
                                // list is left behind.
                                if (!MyApplication.isPlaying) {
                                    if (useSavedList) {
                                        application.demoFramePaths.add(file.getAbsolutePath());
                                    } else {
                                        application.pathList.add(file.getAbsolutePath());
                                    }
                                } else {
                                    application.demoFramePaths.clear();
                                    application.pathList.clear();
                                }
                                // Advances for every step, even when writing the file failed, so
                                // overlay timing stays tied to the step count.
                                frameIndex++;
                            }
                            break;
                        }
                        case THEME_2D: {
                            File tempFile = StoragePaths.getImageDir("THEME_2D", imageIndex);
                            // The shared 2D mask grid is rebuilt for each transition as a square
                            // of frameDuration cells per side, with every cell set to zero before
                            // the effect draws.
                            FinalMaskBitmap2D.maskGrid = new int[(int) MyApplication.frameDuration][(int) MyApplication.frameDuration];
                            for (int iii = 0; iii < FinalMaskBitmap2D.maskGrid.length; iii++) {
                                for (int jjj = 0; jjj < FinalMaskBitmap2D.maskGrid[iii].length; jjj++) {
                                    FinalMaskBitmap2D.maskGrid[iii][jjj] = 0;
                                }
                            }

                            // Only the first 2D effect of the theme is used; unlike the other
                            // families it gets no bitmaps, because its mask depends only on size
                            // and step.
                            FinalMaskBitmap2D.EFFECT2D effect2d = themeItems.get(imageIndex).theme2D.getTheme().get(0);

                            Bitmap currentBitmap = fromImage;
                            for (int k = 0; k < MyApplication.frameDuration + frameCount; k++) {
                                if (MyApplication.isPlaying) {
                                    break;
                                } else {
                                    // Same step layout as the mix case: still frames up to
                                    // frameCount, then mask step k minus frameCount.
                                    if (k > frameCount) {
                                        if (MyApplication.isPlaying) {
                                            break;
                                        }
                                        // A new bitmap is allocated for each transition step, so
                                        // the frame from the previous step is never drawn over.
                                        currentBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);

                                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        // DST_OUT removes the destination where the mask is
                                        // opaque, so drawing the mask over fromImage punches holes
                                        // into it.
                                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                                        /*
                                         * draw image with mask
                                         */
                                        Canvas myCanvas = new Canvas(currentBitmap);

                                        Bitmap resultBitmap1 = effect2d.getMask(MyApplication.videoWidth, MyApplication.videoHeight, k - frameCount);

                                        // The from image goes down first so the mask drawn next
                                        // has pixels to remove.
                                        myCanvas.drawBitmap(fromImage, 0, 0, null);
                                        myCanvas.drawBitmap(resultBitmap1, 0, 0, paint);

                                        Bitmap myFinalBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
                                        Canvas resultCanvas = new Canvas(myFinalBitmap);

                                        // The to image is the background, so it shows through
                                        // wherever the mask removed the from image.
                                        resultCanvas.drawBitmap(toImage, 0, 0, null);
                                        resultCanvas.drawBitmap(currentBitmap, 0, 0, new Paint());
                                        currentBitmap = myFinalBitmap;
                                    }
                                }
                                Bitmap b = renderFrame(currentBitmap);

                                // 2D frames go to the folder from StoragePaths.getImageDir for
                                // this effect type and image index.
                                File file = new File(tempFile, String.format("img%02d.JPEG", frameIndex));

                                FileOutputStream outStream;
                                try {
                                    // An existing file of the same name is deleted first so the
                                    // new frame replaces it.
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    outStream = new FileOutputStream(file);
                                    b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                    outStream.close();
                                    application.currentPath = file.getAbsolutePath();
                                    application.pageIndex = frameIndex;

                                    updateProgress();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                if (!MyApplication.isPlaying) {
                                    if (useSavedList) {
                                        application.demoFramePaths.add(file.getAbsolutePath());
                                    } else {
                                        application.pathList.add(file.getAbsolutePath());
                                    }
                                } else {
                                    application.demoFramePaths.clear();
                                    application.pathList.clear();
                                }
                                frameIndex++;
                            }
                            break;
                        }
                        case THEME_3D: {
                            File tempFile = StoragePaths.getImageDir("THEME_3D", imageIndex);

                            FinalMaskBitmap3D.EFFECT effect3d = themeItems.get(imageIndex).theme3D.getTheme().get(0);

                            // The 3D effect is given both images up front and later builds each
                            // mask from them plus the step number.
                            effect3d.initBitmaps(fromImage, toImage);

                            Bitmap currentBitmap = fromImage;
                            for (int k = 0; k < MyApplication.frameDuration + frameCount; k++) {
                                if (MyApplication.isPlaying) {
                                    break;
                                } else {
                                    if (k > frameCount) {
                                        if (MyApplication.isPlaying) {
                                            break;
                                        }
                                        // Step numbering matches the other cases: mask 1 comes
                                        // right after frameCount plus one still frames.
                                        currentBitmap = effect3d.getMask(fromImage, toImage, k - frameCount);
                                    }
                                }
                                Bitmap b = renderFrame(currentBitmap);

                                File file = new File(tempFile, String.format("img%02d.JPEG", frameIndex));

                                FileOutputStream outStream = null;
                                try {
                                    if (file.exists()) {
                                        file.mkdirs();
                                    }
                                    outStream = new FileOutputStream(file);
                                    b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                                    outStream.close();
                                    application.currentPath = file.getAbsolutePath();
                                    application.pageIndex = frameIndex;

                                    updateProgress();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                if (!MyApplication.isPlaying) {
                                    if (useSavedList) {
                                        application.demoFramePaths.add(file.getAbsolutePath());
                                    } else {
                                        application.pathList.add(file.getAbsolutePath());
                                    }
                                } else {
                                    application.demoFramePaths.clear();
                                    application.pathList.clear();
                                }
                                frameIndex++;
                            }
                            break;
                        }
                    }

                    // The composed next image becomes the from side of the next pair, so each
                    // image is loaded and composed at most once.
                    fromImage = toImage;

                } else {
                    // Last image: only its own duration in still frames is written, with no
                    // transition after it.
                    int frameCount = imageItems.get(imageIndex).duration;
                    Bitmap currentBitmap = null;


                    ObjectThemeForVideo.TypeTheme typeTheme = themeItems.get(imageIndex).type;
                    typeTheme.toString();
                    File tempFile = null;

                    // The folder follows the last image's theme type, using the same naming as the
                    // transition folders.
                    switch (typeTheme) {
                        case THEME_MIX:
                            tempFile = StoragePaths.getImageDir("THEME_MIX", imageIndex);
                            break;
                        case THEME_2D:
                            tempFile = StoragePaths.getImageDir("THEME_2D", imageIndex);
                            break;
                        case THEME_3D:
                            tempFile = StoragePaths.getImageDir("THEME_3D", imageIndex);
                            break;
                    }

                    // Only loaded here when there was no earlier pair, such as a one-image video,
                    // or when the carried-over bitmap was recycled.
                    if (fromImage == null || fromImage.isRecycled()) {
                        Bitmap fromBitmap = BitmapUtils.loadBitmap(imageItems.get(imageIndex).path);
                        fromImage = BitmapUtils.composeFrame(fromBitmap, BitmapUtils.resizeBitmap(fromBitmap, MyApplication.videoWidth, MyApplication.videoHeight), MyApplication.videoWidth, MyApplication.videoHeight);
                    }
                    currentBitmap = fromImage;
                    System.gc();

                    // Each still frame still goes through renderFrame, so stickers, text and
                    // effect frames keep changing with frameIndex.
                    for (int k = 0; k < frameCount; k++) {

                        if (MyApplication.isPlaying) {
                            break;
                        }
                        Bitmap b = renderFrame(currentBitmap);
                        File file = new File(tempFile, String.format("img%02d.JPEG", frameIndex));

                        FileOutputStream outStream;
                        try {
                            if (file.exists()) {
                                file.mkdirs();
                            }
                            outStream = new FileOutputStream(file);
                            b.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            outStream.close();
                            application.currentPath = file.getAbsolutePath();
                            application.pageIndex = frameIndex;

                            updateProgress();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        if (!MyApplication.isPlaying) {
                            if (useSavedList) {
                                application.demoFramePaths.add(file.getAbsolutePath());
                            } else {
                                application.pathList.add(file.getAbsolutePath());
                            }
                        } else {
                            application.demoFramePaths.clear();
                            application.pathList.clear();
                        }
                        frameIndex++;
                    }
                }
            }

            // Removes the progress notification posted under id 1201 once the walk ends, whether
            // it finished or was cancelled.
            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1201);

            // Glide's disk cache is cleared so images cached while rendering do not remain on
            // disk.
            Glide.get(this).clearDiskCache();
            isDone = true;

            // The flag is reset before queuing so a later render does not start encoding by
            // itself; CreateVideoService is queued under job id 2.
            if (MyApplication.encodeAfterRender) {
                MyApplication.encodeAfterRender = false;
                Intent serviceIntent = new Intent(this, CreateVideoService.class);
                JobIntentService.enqueueWork(getApplication(), CreateVideoService.class, 2, serviceIntent);
            }

            // stopSelf ends the service after the work is done, which leads to onDestroy setting
            // MyApplication.isRenderDone.
            stopSelf();

        } else {
            // With no themes nothing is rendered, yet isDone still turns true so waiting screens
            // are not left waiting.
            Glide.get(this).clearDiskCache();
            isDone = true;
            stopSelf();
        }
    }

    /**
     * Draws in order the stickers, text entries, cover and current effect frame, so each later
     * layer sits on top of the earlier ones; overlay timing comes from the frameIndex field, not
     * from a parameter.
     */
    public final Bitmap renderFrame(Bitmap resultBitmap) {
        // Copies into a mutable bitmap in the same config, which Canvas needs to draw onto, and
        // leaves the caller's bitmap untouched.
        Bitmap res = resultBitmap.copy(resultBitmap.getConfig(), true);

        Canvas canvas = new Canvas(res);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(res, 0F, 0F, paint);

        // Stickers are shown for an inclusive frame range: a sticker with start 10 and end 12
        // appears on frames 10, 11 and 12.
        for (int k = 0; k < application.stickerList.size(); k++) {
            if (MyApplication.isPlaying) break;

            int startFrame = application.stickerList.get(k).startFrame;
            int endFrame = application.stickerList.get(k).endFrame;

            if (startFrame <= frameIndex && frameIndex <= endFrame) {
                if (application.stickerList.get(k).bitmap != null) {
                    canvas.drawBitmap(application.stickerList.get(k).bitmap, new Matrix(), null);
                }
            }
        }

        try {
            // Text entries come from MyApplication.musicList; one paint serves all of them, so a
            // typeface set for an earlier entry stays on it when a later entry has no fontPath.
            for (int ii = 0; ii < MyApplication.musicList.size(); ii++) {
                if (MyApplication.isPlaying) break;
                int start = MyApplication.musicList.get(ii).startFrame;
                int end = MyApplication.musicList.get(ii).endFrame;
                if (start <= frameIndex && frameIndex <= end) {
                    if (MyApplication.isPlaying) {
                        break;
                    }

                    // Offset into the per-frame lists: an entry starting at frame 10 uses index 3
                    // on frame 13. Each non-empty list of sizes, colours, shadow colours or
                    // positions is read at this index, and a single fixed value is used when the
                    // list is empty.
                    int mIndex = frameIndex - MyApplication.musicList.get(ii).startFrame;

                    if (MyApplication.musicList.get(ii).fontPath != null) {
                        paint.setTypeface(Typeface.createFromFile(MyApplication.musicList.get(ii).fontPath));
                    }
                    if (MyApplication.musicList.get(ii).textSizes.size() > 0) {
                        paint.setTextSize(MyApplication.musicList.get(ii).textSizes.get(mIndex));
                    } else {
                        paint.setTextSize(MyApplication.musicList.get(ii).textSize);
                    }
                    if (MyApplication.musicList.get(ii).colors.size() > 0) {
                        paint.setColor(MyApplication.musicList.get(ii).colors.get(mIndex));
                    } else {
                        paint.setColor(MyApplication.musicList.get(ii).textColor);
                    }
                    if (MyApplication.musicList.get(ii).shadowColors.size() > 0) {
                        paint.setShadowLayer(MyApplication.musicList.get(ii).shadowRadius, MyApplication.musicList.get(ii).shadowDx, MyApplication.musicList.get(ii).shadowDy, MyApplication.musicList.get(ii).shadowColors.get(mIndex));
                    } else {
                        paint.setShadowLayer(MyApplication.musicList.get(ii).shadowRadius, MyApplication.musicList.get(ii).shadowDx, MyApplication.musicList.get(ii).shadowDy, MyApplication.musicList.get(ii).shadowColor);

                    }
                    if (MyApplication.musicList.get(ii).positions.size() > 0) {
                        canvas.drawText(MyApplication.musicList.get(ii).text, MyApplication.musicList.get(ii).positions.get(mIndex).x, MyApplication.musicList.get(ii).positions.get(mIndex).y, paint);
                    } else {
                        canvas.drawText(MyApplication.musicList.get(ii).text, MyApplication.musicList.get(ii).positionX, MyApplication.musicList.get(ii).positionY, paint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cover goes on after stickers and text, so it can hide parts of them.
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, new Matrix(), null);
        }

        // Effect frames are matched by frameIndex alone; frames past the end of the list, or
        // entries without a bitmap, get no effect overlay.
        if (application.effectFrames.size() > 0) {
            if (application.effectFrames.size() > frameIndex) {
                if (application.effectFrames.get(frameIndex).bitmap != null) {
                    canvas.drawBitmap(application.effectFrames.get(frameIndex).bitmap, new Matrix(), null);
                }
            }
        }

        return res;
    }


    /**
     * Turns the number of recorded frame paths into a percentage of the total duration and pushes
     * it to the notification and, when open, the preparing screen. Example: 45 recorded paths and
     * a total of 180 give 25.
     */
    public final void updateProgress() {
        float progressValue;
        if (useSavedList) {
            // The list counted matches the one onHandleWork records into, demo paths in demo mode
            // and pathList otherwise.
            progressValue = (application.demoFramePaths.size() * 100f / application.getTotalDuration());
        } else {
            progressValue = (application.pathList.size() * 100f / application.getTotalDuration());
        }
        int progress = (int) progressValue;

        // Relies on notificationBuilder and notificationManager set up at the start of
        // onHandleWork; the notification is reposted under the same id 1201.
        notificationBuilder.setProgress(100, progress, false);
        notificationManager.notify(1201, notificationBuilder.build());
        // Progress reaches the preparing screen through runOnUiThread, since this runs on the
        // job's worker thread; nothing is sent when that screen or MainProgressCreate.instance is
        // null.
        if (MyApplication.preparingScreen != null) {
            MainProgressCreate progressCreate = (MainProgressCreate) MyApplication.preparingScreen;
            if (MainProgressCreate.instance != null) {
                progressCreate.runOnUiThread(new PreparingProgressRunnable(progressCreate, progressValue));
            }
        }
    }
}
