/*
 * Builds a slideshow video in two asynchronous FFmpeg stages. onHandleWork repeats the selected
 * audio track in a concat list and joins it into audio.mp3. handleEncodeResult then, on a zero
 * result code, waits for image creation to finish, writes a concat list of the frame images,
 * optionally prepares a translucent overlay PNG, posts a notification and starts the final h264
 * encode with audio fades. State passes between the stages through the service's public fields and
 * through static values in MyApplication, StoragePaths and Constant. With no selected audio,
 * onHandleWork calls handleEncodeResult with 0 itself, and the video is encoded without an audio
 * input.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import imaging.BitmapUtils;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import slideshow.encode.EncodeCompleteListener;
import slideshow.encode.EncodeExitForwarder;
import slideshow.encode.EncodeProgressListener;

import storage.StoragePaths;

public class CreateVideoService extends JobIntentService {

    /**
     * Static, so it can be read without a service instance; onHandleWork resets it to false at the
     * start of each job.
     */
    public static boolean isEncoding;
    public MyApplication application;

    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    /**
     * Output of the audio stage, in StoragePaths.outputDir; the final encode reads it as its
     * second or third input.
     */
    public File audioFile;
    /**
     * The concat list for the audio stage, in StoragePaths.tempDir; it is the same file the repeat
     * loop appends to.
     */
    public File audioListFile;
    /**
     * Length of the video, set once per job and used for the audio repeat count, the fade-out
     * start and the -t limit of the final encode.
     */
    public float videoDurationSeconds;
    /**
     * Static, holding the absolute path chosen for the video that is being encoded.
     */
    public static String outputPath;

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Controls the audio repeat loop; it is set back to true on each job so that a later job loops
     * again.
     */
    public boolean hasMoreAudio = true;

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        application = MyApplication.instance;

        // For example, a total duration of 140 and a frameDuration of 2 give 70 seconds.
        videoDurationSeconds = application.getTotalDuration() / MyApplication.frameDuration;

        isEncoding = false;
        hasMoreAudio = true;

        audioListFile = new File(StoragePaths.tempDir, "audio.txt");
        audioFile = new File(StoragePaths.outputDir, "audio.mp3");
        StoragePaths.outputDir.mkdirs();

        // Both files are deleted first because the list is opened in append mode, so lines from an
        // earlier job would otherwise be played again.
        audioFile.delete();
        audioListFile.delete();

        // With no audio chosen, the audio stage is skipped and the video stage runs at once with a
        // success code.
        if (MyApplication.selectedItem == null) {
            handleEncodeResult(this, 0);
        } else if (MyApplication.selectedItem.duration > 0) {
            // Repeat the audio track in the concat list until it covers the whole video
            for (int j = 0; hasMoreAudio; j++) {
                // The concat demuxer reads one "file '<path>'" line per entry, so each pass adds
                // one more copy of the track.
                String command = String.format("file '%s'", MyApplication.selectedItem.path);
                File audioDir = StoragePaths.tempDir;
                if (!audioDir.exists()) {
                    audioDir.mkdirs();
                }
                // This is the same file as audioListFile; it is created if missing and then opened
                // for appending.
                File audio = new File(audioDir, "audio.txt");
                if (!audio.exists()) {
                    try {
                        audio.createNewFile();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    final BufferedWriter writer = new BufferedWriter(new FileWriter(audio, true));
                    writer.append(command);
                    writer.newLine();
                    writer.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }

                // The duration is compared in thousandths of the video length. With a 30000 track
                // and a 70 second video, the checks at j=0, 1 and 2 fail (0, 30000, 60000) and j=3
                // passes at 90000, so four lines are written and the audio can run past the video.
                if (MyApplication.selectedItem.duration * j >= videoDurationSeconds * 1000) {
                    hasMoreAudio = false;
                    break;
                }
            }

            // "-safe 0" lets the concat demuxer accept the absolute path written in the list. The
            // joined audio goes to audio.mp3.
            String[] cmds = new String[]{
            "-f",
            "concat",
            "-safe",
            "0",
             "-i",
            audioListFile.getAbsolutePath(),
            "-c",
            "copy",
            "-preset",
            "ultrafast",
            "-ac",
            "2",
            audioFile.getAbsolutePath()
            };
            // The service is handed to the forwarder that is called when this FFmpeg run finishes.
            EncodeExitForwarder exitForwarder = new EncodeExitForwarder(this);
            // Each run takes the next value of FFmpeg's shared counter as its execution id.
            long executionId = FFmpeg.executionIdCounter.incrementAndGet();
            // The run goes onto the AsyncTask thread pool, so onHandleWork returns before the
            // audio is ready.
            new AsyncFFmpegExecuteTask(executionId, cmds, exitForwarder).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            // A track with zero or negative duration cannot be repeated; the toast is posted to
            // the main looper because onHandleWork runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplication(), "File Audio error! Please change audio!", Toast.LENGTH_SHORT).show();
                }
            });
            stopSelf();
        }
    }
    @NonNull
    public final String buildVideoFileName() {
        return "Video_" + new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date()) + ".mp4";
    }

    /**
     * A nonzero rc shows an audio error, stops the service and finishes the progress screen. A
     * zero rc goes on to build and start the video encode.
     */
    public static void handleEncodeResult(@NonNull CreateVideoService service, int rc) {
        Config.b();

        if (rc == 0) {
            // Wait until the image frames have been created
            while (!ImageCreatorService.isDone) {
            }
            // Built with a separate call from currentVideoName below, so the saved file name and
            // the name shown in the notification come from different clock readings.
            String fileName = new File(StoragePaths.outputDir, service.buildVideoFileName()).getAbsolutePath();
            outputPath = fileName;

            Context context = service.getApplicationContext();
            String currentVideoName = service.buildVideoFileName();
            int apiVersion = Build.VERSION.SDK_INT;

            // On M and above the notification uses the "channel-01" channel, which is created on O
            // and above with low importance and no sound. Below M, an ongoing big-text
            // notification with the primary colour is built instead.
            if (apiVersion >= Build.VERSION_CODES.M) {
                service.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                if (apiVersion >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setSound(null, null);
                    service.notificationManager.createNotificationChannel(notificationChannel);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01");
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                notificationBuilder.setContentTitle("Creating Video");
                notificationBuilder.setContentText(null);
                notificationBuilder.setContentInfo(currentVideoName);

                // Both branches store the builder and manager in public service fields and post
                // under id 1201, the same id that is cancelled below.
                service.notificationBuilder = notificationBuilder;
                service.notificationManager.notify(1201, notificationBuilder.build());

            } else {
                service.notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(service, (String) null);
                notificationBuilder.setContentTitle("Creating Video");
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(currentVideoName);
                notificationBuilder.setStyle(bigTextStyle);
                notificationBuilder.setContentInfo(currentVideoName);
                notificationBuilder.setOngoing(true);
                notificationBuilder.setContentText(null);

                service.notificationBuilder = notificationBuilder;
                notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
                notificationBuilder.setColor(service.getResources().getColor(R.color.colorPrimary));
                service.notificationManager.notify(1201, service.notificationBuilder.build());
            }

            // The encode starts only while MyApplication.isPlaying is false; otherwise the job
            // stops and any file at the new output path is removed.
            if (!MyApplication.isPlaying) {
                File videoText = new File(StoragePaths.tempDir, "video.txt");
                // The list is appended to below, so it is deleted first to drop entries from an
                // earlier job.
                videoText.delete();

                int i = 0;
                for (int size = service.application.pathList.size(); i < size; i++) {
                    // One concat line per frame path, in pathList order, which sets the order of
                    // frames in the video.
                    String command = String.format("file '%s'", service.application.pathList.get(i));
                    File videoDir = StoragePaths.tempDir;
                    if (!videoDir.exists()) {
                        videoDir.mkdirs();
                    }
                    File videoOutput = new File(videoDir, "video.txt");

                    if (!videoOutput.exists()) {
                        try {
                            videoOutput.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        BufferedWriter writer = new BufferedWriter(new FileWriter(videoOutput, true));
                        writer.append(command);
                        writer.newLine();
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                File video = new File(StoragePaths.tempDir, "video.txt");
                // The whole seconds of the video length minus the fade-out time. For example, 70.5
                // seconds gives 60 + 10 = 70, and a fade-out of 3 makes the fade start at 67.
                int fadetime = ((int) (service.videoDurationSeconds / 60)) * 60 + (int) (service.videoDurationSeconds % 60) - Constant.timeFadeOutEffect;

                String audioFadeEffect =
                        "afade=t=in:st=0:d=" + Constant.timeFadeInEffect +
                                ",afade=t=out:st=" + fadetime + ":d=" + Constant.timeFadeOutEffect +
                                ",volume=" + Constant.volumeMusicBackground;

                // The four branches cover every combination of the two flags, so the default above
                // is always replaced. When neither flag is set, only the volume filter is applied.
                if (Constant.isFadeIn && !Constant.isFadeOut) {
                    audioFadeEffect =
                            "afade=t=in:st=0:d=" + Constant.timeFadeInEffect + ",volume=" + Constant.volumeMusicBackground;
                } else if (!Constant.isFadeIn && Constant.isFadeOut) {
                    audioFadeEffect =
                            "afade=t=out:st=" + fadetime + ":d=" + Constant.timeFadeOutEffect + ",volume=" + Constant.volumeMusicBackground;
                } else if (Constant.isFadeIn && Constant.isFadeOut) {
                    audioFadeEffect =
                            "afade=t=in:st=0:d=" + Constant.timeFadeInEffect +
                                    ",afade=t=out:st=" + fadetime + ":d=" + Constant.timeFadeOutEffect +
                                    ",volume=" + Constant.volumeMusicBackground;
                } else if (!Constant.isFadeIn && !Constant.isFadeOut) {
                    audioFadeEffect = "volume=" + Constant.volumeMusicBackground;
                }
                String[] cmds;
                // Without audio, the list is read at frameDuration frames per second and written
                // at 30, with no -t, so the length follows the number of images.
                if (MyApplication.selectedItem == null) {
                    cmds = new String[]{
                            "-r",
                            MyApplication.frameDuration + "",
                            "-f",
                            "concat",
                            "-safe",
                            "0",
                            "-i",
                            video.getAbsolutePath(),
                            "-r",
                            "" + 30,
                            "-c:v",
                            "h264",
                            "-preset",
                            "ultrafast",
                            "-pix_fmt",
                            "yuv420p",
                            fileName
                    };
                } else {
                    // An overlay is attempted only when workPath is not empty. Otherwise the
                    // encode takes just the frame list and the joined audio.
                    if (!"".equals(service.application.workPath)) {
                        String watermark = MyApplication.filterImagePath;
                        Bitmap processedImage;
                        if (watermark != null) {
                            try {
                                // The overlay image is scaled to the video size when it differs,
                                // redrawn onto a transparent ARGB bitmap with the application's
                                // alpha, and saved as a PNG to StoragePaths.filterFile. Any
                                // failure is printed and skipped.
                                Bitmap watermarkImage = BitmapFactory.decodeFile(watermark);

                                if (watermarkImage.getWidth() != MyApplication.videoWidth || watermarkImage.getHeight() != MyApplication.videoHeight) {
                                    watermarkImage = BitmapUtils.scaleBitmap(watermarkImage, MyApplication.videoWidth, MyApplication.videoHeight);
                                }

                                processedImage = Bitmap.createBitmap(watermarkImage.getWidth(), watermarkImage.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(processedImage);
                                Paint paint = new Paint();
                                paint.setAlpha(service.application.alpha);
                                canvas.drawBitmap(watermarkImage, 0, 0, paint);
                                FileOutputStream outputStream = new FileOutputStream(StoragePaths.filterFile);
                                processedImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                                outputStream.close();
                                System.gc();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        File watermarkImage = StoragePaths.filterFile;
                        // The choice rests only on whether filterFile exists, not on whether this
                        // job wrote it.
                        if (watermarkImage.exists()) {
                            // The overlay is placed at 0:0 over the frames. This branch keeps the
                            // output rate at frameDuration, while the others use 30. -t cuts the
                            // output to the video length, because the repeated audio may run
                            // longer.
                            cmds = new String[]{
                                    "-r",
                                    MyApplication.frameDuration + "",
                                    "-f",
                                    "concat",
                                    "-safe",
                                    "0",
                                    "-i",
                                    video.getAbsolutePath(),
                                    "-i",
                                    watermarkImage.getAbsolutePath(),
                                    "-i",
                                    service.audioFile.getAbsolutePath(),
                                    "-af",
                                    audioFadeEffect,
                                    "-filter_complex",
                                    "overlay= " + 0 + ":" + 0,
                                    "-strict",
                                    "experimental",
                                    "-r",
                                    MyApplication.frameDuration + "",
                                    "-t",
                                    service.videoDurationSeconds + "",
                                    "-c:v",
                                    "h264",
                                    "-preset",
                                    "ultrafast",
                                    "-pix_fmt",
                                    "yuv420p",
                                    "-ac",
                                    "2",
                                    fileName
                            };
                        } else {
                            cmds = new String[]{
                                    "-r",
                                    MyApplication.frameDuration + "",
                                    "-f",
                                    "concat",
                                    "-safe",
                                    "0",
                                    "-i",
                                    video.getAbsolutePath(),
                                    "-i",
                                    service.audioFile.getAbsolutePath(),
                                    "-af",
                                    audioFadeEffect,
                                    "-strict",
                                    "experimental",
                                    "-r",
                                    30 + "",
                                    "-t",
                                    service.videoDurationSeconds + "",
                                    "-c:v",
                                    "h264",
                                    "-preset",
                                    "ultrafast",
                                    "-pix_fmt",
                                    "yuv420p",
                                    "-ac",
                                    "2",
                                    fileName
                            };
                        }
                    } else {
                        cmds = new String[]{
                                "-r",
                                MyApplication.frameDuration + "",
                                "-f",
                                "concat",
                                "-safe",
                                "0",
                                "-i",
                                video.getAbsolutePath(),
                                "-i",
                                service.audioFile.getAbsolutePath(),
                                "-af",
                                audioFadeEffect,
                                "-strict",
                                "experimental",
                                "-r",
                                30 + "",
                                "-t",
                                service.videoDurationSeconds + "",
                                "-c:v",
                                "h264",
                                "-preset",
                                "ultrafast",
                                "-pix_fmt",
                                "yuv420p",
                                "-ac",
                                "2",
                                fileName
                        };
                    }
                }

                System.gc();
                // The progress listener gets the service, so it can reach the notification fields
                // set above. The completion listener also gets the output path.
                Config.enableStatisticsCallback(new EncodeProgressListener(service));
                EncodeCompleteListener encodeCompleteListener = new EncodeCompleteListener(service, fileName);
                long executionId = FFmpeg.executionIdCounter.incrementAndGet();
                new AsyncFFmpegExecuteTask(executionId, cmds, encodeCompleteListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                // The notification posted above is cancelled before the output file is removed.
                service.stopSelf();
                service.notificationManager.cancel(1201);
                File file = new File(fileName);
                if (file.exists()) {
                    file.delete();
                }
                return;
            }
        } else {
            Toast.makeText(service.getApplication(), "File Audio error! Please change audio!", Toast.LENGTH_SHORT).show();
            service.stopSelf();
            // The progress screen is finished only when one is registered; it is cast to
            // MainProgressCreate to do so.
            if (MyApplication.progressScreen != null) {
                ((MainProgressCreate) MyApplication.progressScreen).finish();
            }
        }
    }
}
