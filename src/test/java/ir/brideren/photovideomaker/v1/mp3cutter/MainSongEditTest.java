/*
 * Robolectric tests for the MP3 cutter activity MainSongEdit and for AudioPlayerDialog, which
 * plays a saved cut. A real MP3 is made with ffmpeg through SoundFileUtilsTest. A ContentProvider
 * registered under the authority "media" stands in for the device's audio table, and
 * ShadowMediaPlayer is given each file's duration so the player can prepare. Each test builds the
 * activity from an intent, then uses waitFor to keep idling the main looper until the player
 * exists and the waveform is initialised. Statics such as AudioProvider's fields,
 * Constant.durationVideo and MyApplication.selectedItem carry state between a test and the code
 * under test.
 */
package ir.brideren.photovideomaker.v1.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.handlers.AudioPlayerDialog;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MainSongEditTest {
    /** MediaStore's audio table: one MP3 and one other sound, both flagged as music. */
    public static final class AudioProvider extends ContentProvider {
        /**
         * The file behind the first row and behind openFile. openFromHome sets it before
         * registering the provider, and it must be non-null before any query.
         */
        static File mp3;
        /** Adds a music row whose duration column is empty, as MediaStore can have. */
        static boolean withUnknownDuration;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are MediaStore's id, display name, data path and duration. The duration
            // is a string, so a null fits in the same column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "duration"});
            // With the default two rows the home test expects one list item, and with the third
            // row it expects two, so the .ogg row is the one left out.
            cursor.addRow(new Object[]{1, "song.mp3", mp3.getPath(), "5000"});
            cursor.addRow(new Object[]{2, "voice.ogg", "/music/voice.ogg", "3000"});
            if (withUnknownDuration) {
                cursor.addRow(new Object[]{3, "memo.mp3", "/music/memo.mp3", null});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Every URI opens the same MP3 read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(mp3, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report no rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sends down, move and up at one timestamp and at y=10, moving dx pixels from x=100, so the
     * drag takes no time.
     */
    static void drag(View marker, float dx) {
        long now = SystemClock.uptimeMillis();
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s). Sleeping lets background threads post, and
     * idling runs their posts. On timeout it returns silently and leaves the later assertions to
     * fail. The last idle runs anything the final step posted.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the cutter from home over the device's songs and waits until the first one is loaded. */
    MainSongEdit openFromHome() throws Exception {
        // Reuses makeMp3 by giving it this test's TemporaryFolder, because the rule on
        // SoundFileUtilsTest only fills its own field when JUnit runs that class.
        SoundFileUtilsTest maker = new SoundFileUtilsTest();
        maker.folder = folder;
        AudioProvider.mp3 = maker.makeMp3();
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        // The test expects the song to be copied into StoragePaths.outputDir, so the player's
        // duration is registered for the copy's path and not for the source.
        File copy = new File(StoragePaths.outputDir, "song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // No mp3file extra is given, so the song has to come from the provider's rows.
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class).putExtra("class", "v3");
        MainSongEdit edit = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible().get();
        waitFor(() -> edit.mediaPlayer != null && edit.waveformView.initialized);
        assertEquals(copy.getPath(), edit.currentFilePath);
        return edit;
    }

    /** From home: the device's first MP3 is loaded whole, and zooming in doubles the waveform. */
    @Test
    public void loadsTheFirstDeviceSongWhole() throws Exception {
        MainSongEdit edit = openFromHome();
        assertEquals(1, edit.songList.getAdapter().getItemCount());
        // At the zoom that fits the screen, maxPos is the whole track in pixels. An end marker
        // equal to it means the whole song is selected.
        int whole = edit.waveformView.maxPos();
        assertEquals(whole, edit.endPos);

        edit.findViewById(R.id.mZoomInButton).performClick();
        // The 2-pixel delta allows for rounding when the zoom doubles.
        assertEquals(2 * whole, edit.maxPos, 2);
        assertEquals(edit.maxPos, edit.endPos, 2);
    }

    /** From the preview: the song is loaded, the markers cut frames 38..115, Done returns the cut. */
    @Test
    public void cutsTheSelectionAndReturnsItToThePreview() throws Exception {
        SoundFileUtilsTest maker = new SoundFileUtilsTest();
        maker.folder = folder;
        File mp3 = maker.makeMp3();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A 4 s video against the 5 s song, so the song is long enough and the selection starts 4
        // s long.
        Constant.durationVideo = 4000;
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class)
                .putExtra("mp3file", mp3.getPath()).putExtra("class", "v1").putExtra("FROM_ACTIVITY", 0);
        ActivityController<MainSongEdit> controller = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible();
        MainSongEdit edit = controller.get();
        waitFor(() -> edit.mediaPlayer != null && edit.waveformView.initialized);
        // The selection starts as long as the video.
        assertEquals(edit.waveformView.millisecsToPixels(4000), edit.endPos);

        // One pixel is one frame at the zoom that fits the track on the screen.
        drag(edit.findViewById(R.id.startmarker), 38 * edit.waveformView.maxPos() / (float) edit.soundFile.getNumFrames());
        // The target is frame 115 in seconds, 115 × 1152 / 44100 ≈ 3.004 s, turned into pixels.
        // The current end is subtracted because the drag is relative.
        drag(edit.findViewById(R.id.endmarker), edit.waveformView.secondsToPixels(115 * 1152 / 44100.0) - edit.endPos);
        // Round-trips pixels to seconds to frames, so each marker must land on its exact frame:
        // frame 38 is 38 × 1152 / 44100 ≈ 0.993 s.
        assertEquals(38, edit.waveformView.secondsToFrames(edit.waveformView.pixelsToSeconds(edit.startPos)));
        assertEquals(115, edit.waveformView.secondsToFrames(edit.waveformView.pixelsToSeconds(edit.endPos)));

        // Only the first click is checked: it starts playback.
        edit.findViewById(R.id.play).performClick();
        assertTrue(edit.isPlaying);
        edit.findViewById(R.id.play).performClick();

        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        waitFor(edit::isFinishing);
        ShadowActivity shadow = shadowOf(edit);
        // The preview reads result code 101 and finds the cut's path in the MESSAGE extra.
        assertEquals(101, shadow.getResultCode());
        File cut = new File(shadow.getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(StoragePaths.cropAudioDir, cut.getParentFile());
        // The cut is a byte copy of frames 38 up to 115, so its size equals the distance between
        // their seekable offsets.
        assertEquals(edit.soundFile.getSeekableFrameOffset(115) - edit.soundFile.getSeekableFrameOffset(38), Files.size(cut.toPath()));
        // 3.004 s − 0.993 s ≈ 2.01 s, which ffprobe must confirm within 0.1 s. The selected item
        // stores it as 2000 ms.
        assertEquals(2.0, SoundFileUtilsTest.duration(cut), 0.1);
        assertEquals(2000, MyApplication.selectedItem.duration);
    }

    /** Outside the preview's own path, a song shorter than the video is refused with its message. */
    @Test
    public void refusesASongShorterThanTheVideo() throws Exception {
        SoundFileUtilsTest maker = new SoundFileUtilsTest();
        maker.folder = folder;
        File mp3 = maker.makeMp3();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // A 6 s video against the 5 s song.
        Constant.durationVideo = 6000;
        // Unlike the preview test, this intent has no FROM_ACTIVITY extra, so the length check
        // applies.
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class).putExtra("mp3file", mp3.getPath()).putExtra("class", "v1");
        MainSongEdit edit = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible().get();
        waitFor(() -> edit.mediaPlayer != null && edit.waveformView.initialized);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(edit.getString(R.string.title_short_mp3), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    /** A device song whose duration MediaStore leaves empty is still listed, and the first song loads. */
    @Test
    public void listsASongWithAnUnknownDuration() throws Exception {
        // A static flag, reset in finally so later tests in the same JVM see only the two default
        // rows.
        AudioProvider.withUnknownDuration = true;
        try {
            assertEquals(2, openFromHome().songList.getAdapter().getItemCount());
        } finally {
            AudioProvider.withUnknownDuration = false;
        }
    }

    /** A file of a type the cutter can't decode is refused with a message that names the type. */
    @Test
    public void namesTheTypeItCannotDecode() throws Exception {
        File wav = folder.newFile("voice.wav");
        // 1024 zero bytes are enough, because SoundFileUtils refuses other extensions without
        // reading the file.
        Files.write(wav.toPath(), new byte[1024]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class).putExtra("mp3file", wav.getPath()).putExtra("class", "v1");
        MainSongEdit edit = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible().get();
        // The expected text is the resource message, a space, then the extension.
        String refused = edit.getString(R.string.bad_extension_error) + " wav";
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    /** The player dialog of a saved cut: a file the player can't open is only reported, and the dialog stays closed. */
    @Test
    public void audioDialogStaysClosedForAFileThatCannotPlay() throws Exception {
        File cut = folder.newFile("Cutter_1_broken.mp3");
        // The duration metadata is set while the player is made to throw on this path, so the
        // dialog can read a length but cannot prepare the player.
        ShadowMediaMetadataRetriever.addMetadata(cut.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaPlayer.addException(DataSource.toDataSource(cut.getPath()), new IOException("unsupported"));
        // A plain Activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPlayerDialog player = new AudioPlayerDialog(activity, cut.getPath());
        player.showDialog();
        assertFalse(player.dialog.isShowing());
        assertEquals("Can not play this audio!", ShadowToast.getTextOfLatestToast());
    }

    /** Exit in the player dialog lets the player go and stops the progress updates. */
    @Test
    public void audioDialogExitReleasesThePlayer() throws Exception {
        File cut = folder.newFile("Cutter_2_song.mp3");
        ShadowMediaMetadataRetriever.addMetadata(cut.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cut.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPlayerDialog player = new AudioPlayerDialog(activity, cut.getPath());
        player.showDialog();
        MediaPlayer mediaPlayer = player.mediaPlayer;
        player.dialog.findViewById(R.id.exitapp).performClick();
        assertFalse(player.dialog.isShowing());
        // END is the player's state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        // The progress runnable must no longer be queued on the dialog's handler.
        assertFalse(player.handler.hasCallbacks(player.progressUpdater));
    }
}
