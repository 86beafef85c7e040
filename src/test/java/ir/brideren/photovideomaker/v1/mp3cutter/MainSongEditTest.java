package ir.brideren.photovideomaker.v1.mp3cutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MainSongEditTest {
    /** MediaStore's audio table: one MP3 and one other sound, both flagged as music. */
    public static final class AudioProvider extends ContentProvider {
        static File mp3;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "duration"});
            cursor.addRow(new Object[]{1, "song.mp3", mp3.getPath(), "5000"});
            cursor.addRow(new Object[]{2, "voice.ogg", "/music/voice.ogg", "3000"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(mp3, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    static void drag(View marker, float dx) {
        long now = SystemClock.uptimeMillis();
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From home: the device's first MP3 is loaded whole, and zooming in doubles the waveform. */
    @Test
    public void loadsTheFirstDeviceSongWhole() throws Exception {
        SoundFileUtilsTest maker = new SoundFileUtilsTest();
        maker.folder = folder;
        AudioProvider.mp3 = maker.makeMp3();
        Robolectric.setupContentProvider(AudioProvider.class, "media");
        File copy = new File(StoragePaths.outputDir, "song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class).putExtra("class", "v3");
        MainSongEdit edit = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible().get();
        waitFor(() -> edit.mediaPlayer != null && edit.waveformView.initialized);
        assertEquals(1, edit.songList.getAdapter().getItemCount());
        assertEquals(copy.getPath(), edit.currentFilePath);
        int whole = edit.waveformView.maxPos();
        assertEquals(whole, edit.endPos);

        edit.findViewById(R.id.mZoomInButton).performClick();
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
        drag(edit.findViewById(R.id.endmarker), edit.waveformView.secondsToPixels(115 * 1152 / 44100.0) - edit.endPos);
        assertEquals(38, edit.waveformView.secondsToFrames(edit.waveformView.pixelsToSeconds(edit.startPos)));
        assertEquals(115, edit.waveformView.secondsToFrames(edit.waveformView.pixelsToSeconds(edit.endPos)));

        edit.findViewById(R.id.play).performClick();
        assertTrue(edit.isPlaying);
        edit.findViewById(R.id.play).performClick();

        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        waitFor(edit::isFinishing);
        ShadowActivity shadow = shadowOf(edit);
        assertEquals(101, shadow.getResultCode());
        File cut = new File(shadow.getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(StoragePaths.cropAudioDir, cut.getParentFile());
        assertEquals(edit.soundFile.getSeekableFrameOffset(115) - edit.soundFile.getSeekableFrameOffset(38), Files.size(cut.toPath()));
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
        Constant.durationVideo = 6000;
        Intent intent = new Intent(MyApplication.instance, MainSongEdit.class).putExtra("mp3file", mp3.getPath()).putExtra("class", "v1");
        MainSongEdit edit = Robolectric.buildActivity(MainSongEdit.class, intent).setup().visible().get();
        waitFor(() -> edit.mediaPlayer != null && edit.waveformView.initialized);
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_done));
        assertEquals(edit.getString(R.string.title_short_mp3), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
