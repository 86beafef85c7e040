/*
 * Drives video export end to end under Robolectric. setUp builds a two-photo project through the
 * edit and preview screens, checks the saved database row and its music file, and opens the
 * progress screen. Each test then runs ImageCreatorService and CreateVideoService in that order
 * through runJob and pumps the main looper while it waits. It then inspects the output with the
 * ffprobe command-line tool, which must be on the PATH, and checks notification 1201, the latest
 * toast and the next started activity. MyApplication.selectedItem and
 * CreateVideoService.outputPath are static state shared between the tests and the services, and
 * several tests change them.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import database.ProjectDatabaseHelper;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivityTest;
import ir.syroza.galleryvideo.VideoPlayActivity;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MainProgressCreateTest {
    /**
     * The progress activity built in setUp; each test reads its finishing state, its views and the
     * intents it starts.
     */
    private MainProgressCreate progress;

    /** Two one-second photos go from the edit screen to the preview, whose finish button saves the project and opens the progress screen. */
    @Before
    public void setUp() throws Exception {
        MyApplication app = MyApplication.instance;
        EditSelectedPhotoActivity111 edit = PreviewActivityTest.editScreen(2, 12000);
        // The preview is built from the intent the edit screen started, so it gets the same extras
        // a real transition would carry.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.btnFinish).performClick();
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainProgressCreate.class.getName(), next.getComponent().getClassName());
        // The query returns each project's music path with a correlated count of its rows in
        // tbimages; moveToLast takes the last row returned, which the checks treat as the project
        // just saved.
        try (Cursor saved = new ProjectDatabaseHelper(app).getReadableDatabase().rawQuery(
                "SELECT urlmp3, (SELECT COUNT(*) FROM tbimages WHERE tbimages.numberproject = tbnumberproject.numberproject) FROM tbnumberproject", null)) {
            assertTrue(saved.moveToLast());
            // The music must exist as a file, because exportMakesAPlayableVideo later expects an
            // audio stream in the output.
            assertTrue(new File(saved.getString(0)).isFile());
            assertEquals(2, saved.getInt(1));
        }
        progress = Robolectric.buildActivity(MainProgressCreate.class, next).setup().get();
    }

    /** Runs a service's work off the main thread, as the system runs a job. */
    private static androidx.core.app.JobIntentService runJob(Class<? extends androidx.core.app.JobIntentService> type) throws InterruptedException {
        androidx.core.app.JobIntentService service = Robolectric.setupService(type);
        Thread worker = new Thread(() -> {
            try {
                type.getMethod("onHandleWork", Intent.class).invoke(service, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The test thread blocks in join until the work ends; whatever the service posts to the
        // main looper waits there until the test idles it.
        worker.start();
        worker.join();
        return service;
    }

    /**
     * Each round runs the queued main-thread work and then sleeps 50 ms, for at most 600 rounds
     * (about 30 s). On timeout it returns quietly, so callers must assert isFinishing or the
     * results themselves.
     */
    private void idleUntilFinishing() throws InterruptedException {
        for (int i = 0; i < 600 && !progress.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * With csv=p=0, ffprobe prints one line per stream or section with values separated by commas.
     * Trailing commas are stripped and every line ends with ';'. A stream with an empty width and
     * height prints "audio,,", so a 480x270 video and an audio stream give "video,480,270;audio;".
     */
    private static String probe(String path, String entries) throws Exception {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries,
                "-of", "csv=p=0", path).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ffprobe.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line.replaceAll(",+$", "")).append(';');
            }
        }
        // Output is read to the end before waitFor. The exit code is not checked: a failed probe
        // shows only as missing text.
        ffprobe.waitFor();
        return out.toString();
    }

    /** J20: the frames are rendered, encoded with the music into the output folder, and the player opens the MP4. */
    @Test
    public void exportMakesAPlayableVideo() throws Exception {
        // Frames must be rendered before the encode starts; isDone is the service's static flag
        // for that.
        runJob(ImageCreatorService.class);
        assertTrue(ImageCreatorService.isDone);
        runJob(CreateVideoService.class);
        idleUntilFinishing();
        assertTrue(progress.isFinishing());

        Intent player = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the video's path in EXTRA_TEXT.
        File video = new File(player.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(StoragePaths.outputDir, video.getParentFile());
        String streams = probe(video.getAbsolutePath(), "stream=codec_type,width,height");
        // The streams string is the failure message, so a mismatch shows what ffprobe actually
        // reported.
        assertTrue(streams, streams.contains("video,480,270;") && streams.contains("audio;"));
        float seconds = Float.parseFloat(probe(video.getAbsolutePath(), "format=duration").replace(";", ""));
        // The expected length in seconds is the total duration divided by the frame duration,
        // within 0.2 s either way.
        assertEquals(MyApplication.instance.getTotalDuration() / MyApplication.frameDuration, seconds, 0.2f);
        assertTrue(((TextView) progress.findViewById(R.id.tvProgress)).getText().toString().endsWith("100%"));
        VideoPlayActivity playing = Robolectric.buildActivity(VideoPlayActivity.class, player).setup().get();
        assertEquals(video.getAbsolutePath(), shadowOf(playing.videoView).getVideoPath());
        assertEquals("Video Created", text((NotificationManager) progress.getSystemService(Context.NOTIFICATION_SERVICE)));
    }

    /** Cancel while FFmpeg encodes: the screen ends, the finished file is deleted and no player opens. */
    @Test
    public void cancelDeletesTheVideo() throws Exception {
        // outputPath is reset so the wait below notices only this run's path; a value left by an
        // earlier test would end the wait at once.
        CreateVideoService.outputPath = null;
        runJob(ImageCreatorService.class);
        runJob(CreateVideoService.class);
        // The test waits up to 200 rounds of 50 ms (about 10 s) for the service to publish its
        // output path, and treats that as the encode having begun.
        for (int i = 0; i < 200 && CreateVideoService.outputPath == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Back opens a confirmation dialog, and its tvYes button confirms the cancel.
        progress.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvYes).performClick();
        assertTrue(progress.isFinishing());

        NotificationManager notifications = (NotificationManager) progress.getSystemService(Context.NOTIFICATION_SERVICE);
        // Even after a cancel during the encode, the notification is expected to end as "Video
        // Created". The loop waits up to about 30 s for it.
        for (int i = 0; i < 600 && !"Video Created".equals(text(notifications)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs anything posted together with the notification before the file and
        // player checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Video Created", text(notifications));
        assertFalse(new File(CreateVideoService.outputPath).exists());
        assertNull(shadowOf(progress).getNextStartedActivity());
    }

    /** Cancel while the music is prepared: no video is encoded and no notification is left. */
    @Test
    public void cancelBeforeTheEncodeLeavesNothing() throws Exception {
        CreateVideoService.outputPath = null;
        runJob(ImageCreatorService.class);
        runJob(CreateVideoService.class);
        // The cancel is confirmed before the main looper has been idled after the jobs, so the
        // service's queued main-thread steps run after it.
        progress.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        for (int i = 0; i < 200 && CreateVideoService.outputPath == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // outputPath must be set by now: new File(null) throws NullPointerException.
        assertFalse(new File(CreateVideoService.outputPath).exists());
        assertNull(shadowOf((NotificationManager) progress.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1201));
    }

    /** J20 with no music chosen: the video is made without a sound track and the player opens it. */
    @Test
    public void exportWithoutMusicMakesASilentVideo() throws Exception {
        runJob(ImageCreatorService.class);
        // The music is cleared only after the frames are rendered, so only the encode sees that no
        // music was chosen.
        MyApplication.selectedItem = null;
        runJob(CreateVideoService.class);
        idleUntilFinishing();

        Intent player = shadowOf(progress).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        // A single "video;" line means ffprobe found exactly one stream, a video one.
        assertEquals("video;", probe(player.getStringExtra(Intent.EXTRA_TEXT), "stream=codec_type"));
    }

    /** Music of no length: the user is told to change it and the service stops, on its worker thread without a crash. */
    @Test
    public void musicWithoutLengthAsksForOther() throws Exception {
        runJob(ImageCreatorService.class);
        // The duration is changed on the shared selected item that CreateVideoService reads.
        MyApplication.selectedItem.duration = 0;
        androidx.core.app.JobIntentService service = runJob(CreateVideoService.class);
        // One idle shows the toast that the service posts from its worker thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("File Audio error! Please change audio!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A music file FFmpeg cannot read: the user is told, the service stops and the progress screen closes. */
    @Test
    public void brokenMusicIsReported() throws Exception {
        runJob(ImageCreatorService.class);
        // The music file is 4096 zero bytes, which the test relies on FFmpeg failing to read.
        File broken = new File(StoragePaths.tempAudioDir, "broken.mp3");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[4096]);
        }
        MyApplication.selectedItem.path = broken.getAbsolutePath();
        androidx.core.app.JobIntentService service = runJob(CreateVideoService.class);
        idleUntilFinishing();

        assertTrue(progress.isFinishing());
        assertEquals("File Audio error! Please change audio!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(progress).getNextStartedActivity());
    }

    /** FFmpeg fails on the frames (one is gone): the user is told, no player opens and no "Video Created" is shown. */
    @Test
    public void failedEncodeIsNotShownAsSaved() throws Exception {
        runJob(ImageCreatorService.class);
        // The first rendered frame is deleted before the encode, so FFmpeg is given an input list
        // with a missing file.
        assertTrue(new File(MyApplication.instance.pathList.get(0)).delete());
        runJob(CreateVideoService.class);
        idleUntilFinishing();

        assertTrue(progress.isFinishing());
        assertNull(shadowOf(progress).getNextStartedActivity());
        assertEquals(progress.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        // A null text means no notification with id 1201 was posted at all.
        assertNull(text((NotificationManager) progress.getSystemService(Context.NOTIFICATION_SERVICE)));
        assertFalse(new File(CreateVideoService.outputPath).exists());
    }

    /**
     * Returns null when notification 1201 is absent; otherwise it returns its EXTRA_TEXT, which
     * String.valueOf turns into "null" if the text is missing.
     */
    private static String text(NotificationManager notifications) {
        Notification notification = shadowOf(notifications).getNotification(1201);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
