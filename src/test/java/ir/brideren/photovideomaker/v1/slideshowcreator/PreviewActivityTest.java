/*
 * Drives the slideshow preview end to end under Robolectric. setUp fills the shared photo list and
 * theme, opens the edit screen, presses its movie button and starts the preview from the intent
 * that button fires. Rendering happens in two steps: refreshing performs a user action and waits
 * for ImageCreatorService.isDone to drop, then render runs the service's work on a worker thread.
 * Most assertions read shared MyApplication state and the frame files listed in pathList, and
 * sample pixels to tell stills from transitions. photosAndTheme and editScreen are static so other
 * preview tests can start from the same state.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;
import storage.StoragePaths;
import app.media.ImageItem;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * One colour per photo index, which photosAndTheme indexes directly, so it supports at most
     * three photos.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private PreviewActivity activity;
    /**
     * Kept so the release test can drive the preview through pause, stop and destroy.
     */
    private ActivityController<PreviewActivity> controller;

    /** Three photos, a 2D theme everywhere as the splash leaves it, one second each on the edit screen, then its movie button. */
    @Before
    public void setUp() throws Exception {
        // The preview starts from the exact intent the edit screen fired, so whatever that screen
        // puts in it reaches PreviewActivity as in the app.
        Intent preview = shadowOf(editScreen(3, 5000)).getNextStartedActivity();
        // Building inside refreshing makes setUp wait until the preview's first refresh has
        // enqueued the renderer, so each test starts with that work pending.
        refreshing(() -> activity = (controller = Robolectric.buildActivity(PreviewActivity.class, preview).setup()).get());
    }

    /** Photos in plain colours and the 2D theme, as the picker and the splash leave them. */
    public static void photosAndTheme(int count) throws Exception {
        MyApplication app = MyApplication.instance;
        // The list is static and outlives each test, so it is cleared before it is refilled.
        MyApplication.imageList.clear();
        for (int i = 0; i < count; i++) {
            // Each photo is a 64 by 48 bitmap in one flat colour, written as PNG to the cache
            // directory so the app can read it both by path and by file Uri.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.uri = android.net.Uri.fromFile(file);
            MyApplication.imageList.add(item);
        }
        // A single 2D theme is handed to fillThemes, and the tests later read it back per
        // transition through themeList.
        ObjectThemeForVideo theme = new ObjectThemeForVideo();
        theme.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
        theme.theme2D = THEMES2D.SKEW_RIGHT_MEARGE;
        app.fillThemes(theme);
        // 480 by 270 is the frame size the assertions expect: it is the width shownWidth waits for
        // and the width J10 checks.
        MyApplication.videoWidth = 480;
        MyApplication.videoHeight = 270;
        MyApplication.colorFilterConfig = "";
    }

    /** The edit screen with those photos at one second each and music of the given length; its movie button is pressed. */
    public static EditSelectedPhotoActivity111 editScreen(int photos, int musicMillis) throws Exception {
        photosAndTheme(photos);
        // The test writes no music file. The two shadow registrations give a metadata read and a
        // MediaPlayer the given length, and MediaInfo's second argument is a zero preparation
        // delay.
        String music = new File(StoragePaths.tempAudioDir, "temp.mp3").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(music, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(musicMillis));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(musicMillis, 0));
        EditSelectedPhotoActivity111 edit = Robolectric.buildActivity(EditSelectedPhotoActivity111.class,
                new Intent(MyApplication.instance, EditSelectedPhotoActivity111.class).putExtra("class", "v1")).setup().get();
        ((IndicatorSeekBar) edit.findViewById(R.id.seek_bar_time)).setProgress(1);
        // The movie button starts the preview, and callers read that started intent instead of
        // launching PreviewActivity by hand.
        edit.findViewById(R.id.movie_add_float).performClick();
        return edit;
    }

    /** Does what the user does and waits until the preview's refresh has enqueued the renderer. */
    private void refreshing(Runnable userAction) {
        // Forcing the flag to true first means any false seen afterwards can only come from the
        // refresh this action triggers.
        ImageCreatorService.isDone = true;
        userAction.run();
        // Runs up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds,
        // because parts of the refresh run off the main thread.
        for (int i = 0; i < 200 && ImageCreatorService.isDone; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertFalse("the preview enqueued the renderer", ImageCreatorService.isDone);
    }

    /** Runs the renderer the preview enqueued, off the main thread as the system runs it. */
    private void render() throws InterruptedException {
        // The service is created through Robolectric so its context is set up. Its work then runs
        // on a separate thread that the test joins, so render returns only after the frames are
        // written.
        ImageCreatorService service = Robolectric.setupService(ImageCreatorService.class);
        Thread worker = new Thread(() -> service.onHandleWork(new Intent()));
        worker.start();
        worker.join();
        assertTrue("the renderer finished", ImageCreatorService.isDone);
        // Idling afterwards delivers any main-thread messages queued while the renderer ran,
        // before the assertions read the UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the preview's timers until the view shows a rendered frame, and gives that image's width. */
    private static int shownWidth(ImageView view) throws InterruptedException {
        // Each round advances the main looper clock by 30 ms to fire the preview's timers, then
        // sleeps 20 ms. The loop stops once the view holds a bitmap as wide as videoWidth, so
        // smaller placeholders do not count. After 100 rounds it returns whatever is shown, and
        // the caller's assertion reports it.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == MyApplication.videoWidth); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(20);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static Bitmap frame(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Compares three points on the diagonal, at a quarter, a half and three quarters of each size.
     * For 480 by 270 frames these are (120,67), (240,135) and (360,202). One differing point is
     * enough.
     */
    private static boolean differs(Bitmap a, Bitmap b) {
        for (int k = 1; k <= 3; k++) {
            if (a.getPixel(a.getWidth() * k / 4, a.getHeight() * k / 4) != b.getPixel(b.getWidth() * k / 4, b.getHeight() * k / 4)) {
                return true;
            }
        }
        return false;
    }

    /** J10: the preview renders every frame, plays, pauses, seeks within the rendered frames and discards. */
    @Test
    public void previewPlaysPausesSeeksAndDiscards() throws Exception {
        // The render from setUp's refresh must finish before frames or playback can be checked.
        render();
        MyApplication app = MyApplication.instance;
        // The frame count must equal getTotalDuration. 125 is five slots of 25, the same starting
        // total that J12's sum is built from.
        assertEquals((int) app.getTotalDuration(), app.pathList.size());
        assertEquals(125, app.pathList.size());
        // Frame 10 falls in the first still, 38 in the first transition and 60 in the next still,
        // so both pairs must differ.
        Bitmap still = frame(app.pathList.get(10)), transition = frame(app.pathList.get(38)), next = frame(app.pathList.get(60));
        assertTrue(differs(still, transition) && differs(transition, next));
        assertEquals(480, shownWidth(activity.previewImage));
        assertTrue(activity.mediaPlayer.isPlaying());

        // The clicker toggles: one tap pauses both the controller and the music, and a second tap
        // resumes both.
        activity.findViewById(R.id.video_clicker).performClick();
        assertTrue(activity.playbackController.paused);
        assertFalse(activity.mediaPlayer.isPlaying());
        activity.findViewById(R.id.video_clicker).performClick();
        assertFalse(activity.playbackController.paused);
        assertTrue(activity.mediaPlayer.isPlaying());

        SeekBar seekBar = activity.findViewById(R.id.sbPlayTime);
        // The secondary progress marks how many frames exist, which after render must be all of
        // them.
        assertEquals(app.pathList.size(), seekBar.getSecondaryProgress());
        // SeekBar.setProgress fires no tracking callbacks, so start and stop are called by hand
        // around it to reproduce a drag. Playback may move on afterwards, hence the check for at
        // least 80.
        activity.onStartTrackingTouch(seekBar);
        seekBar.setProgress(80);
        activity.onStopTrackingTouch(seekBar);
        assertTrue(activity.currentPosition >= 80);

        // Back asks before leaving, and choosing discard is expected to set the shared isPlaying
        // flag and finish the preview.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_discard).performClick();
        assertTrue(MyApplication.isPlaying);
        assertTrue(activity.isFinishing());
    }

    /** J11: a 3D theme for all transitions, then a mix theme for the first transition with its one-transition demo; the export after it renders every frame. */
    @Test
    public void themeForAllAndForOneTransition() throws Exception {
        MyApplication app = MyApplication.instance;
        RadioGroup group = activity.findViewById(R.id.rdgTheme);
        // Child 1 of the theme group switches to the 3D list. The recycler is measured and laid
        // out by hand so row 0 is bound, because findViewHolderForAdapterPosition gives null for
        // rows not laid out.
        group.check(group.getChildAt(1).getId());
        RecyclerView themes = activity.findViewById(R.id.rvThemes2D);
        themes.measure(0, 0);
        themes.layout(0, 0, 1000, 200);
        refreshing(() -> themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickableView).performClick());
        assertEquals(ObjectThemeForVideo.TypeTheme.THEME_3D, app.themeList.get(1).type);
        render();
        // With the 3D theme for all transitions, the transition frame still differs from the still
        // before it.
        assertTrue(differs(frame(app.pathList.get(10)), frame(app.pathList.get(38))));
        // Reopening panel 1 is expected to reset the radio group to the 2D tab.
        activity.showPanel(1);
        assertEquals(R.id.rbTheme2d, group.getCheckedRadioButtonId());

        // Panel 9 lists the photos. Tapping row 1 and then picking from the single-theme list at
        // child 2 must change themeList entry 0, the first transition, while entry 1 keeps its 3D
        // theme.
        activity.showPanel(9);
        RecyclerView images = activity.findViewById(R.id.rvListImages);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        images.findViewHolderForAdapterPosition(1).itemView.performClick();
        RadioGroup single = activity.findViewById(R.id.rdgSelsectSingleTheme);
        single.check(single.getChildAt(2).getId());
        RecyclerView singles = activity.findViewById(R.id.rvSelectSingleThemes);
        singles.measure(0, 0);
        singles.layout(0, 0, 1000, 200);
        singles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickableView).performClick();
        assertEquals(ObjectThemeForVideo.TypeTheme.THEME_MIX, app.themeList.get(0).type);
        assertEquals(ObjectThemeForVideo.TypeTheme.THEME_3D, app.themeList.get(1).type);
        render();
        // The one-transition demo is 25 frames, and frames 0 and 12 must differ as the transition
        // moves.
        assertEquals(25, app.demoFramePaths.size());
        assertEquals(480, shownWidth(activity.singleThemeImage));
        assertTrue(differs(frame(app.demoFramePaths.get(0)), frame(app.demoFramePaths.get(12))));

        // Finish starts MainProgressCreate, which is built from that intent before render so the
        // export runs as in the app, again giving 125 frames.
        activity.findViewById(R.id.btnFinish).performClick();
        Robolectric.buildActivity(MainProgressCreate.class, shadowOf(activity).getNextStartedActivity()).setup();
        render();
        assertEquals(125, app.pathList.size());
    }

    /** J12: one photo's time, then the time of every photo, change the frames the preview renders. */
    @Test
    public void durationsChangeTheFrameCount() throws Exception {
        MyApplication app = MyApplication.instance;
        activity.showPanel(9);
        RecyclerView images = activity.findViewById(R.id.rvListImages);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        // Tapping the first photo opens its duration dialog. Spinner position 5 is expected to
        // make that photo 75 frames, which moves the total from 125 to 175.
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnder)).setSelection(5);
        refreshing(() -> dialog.findViewById(R.id.tvDone).performClick());
        assertEquals(75 + 25 + 25 + 25 + 25, (int) app.getTotalDuration());

        activity.showPanel(3);
        // Item 1 of the all-photos duration list gives 2*25*3 + 2*25 = 150 + 50 = 200 frames, and
        // render must then write exactly that many.
        activity.findViewById(R.id.btnChangeDuration).performClick();
        AlertDialog durations = ShadowAlertDialog.getLatestAlertDialog();
        refreshing(() -> shadowOf(durations).clickOnItem(1));
        assertEquals(2 * 25 * 3 + 2 * 25, (int) app.getTotalDuration());
        render();
        assertEquals(200, app.pathList.size());
    }

    /** J17: the 16:9 and 9:16 buttons set the size the frames are rendered at. */
    @Test
    public void ratioButtonsSetTheVideoSize() throws Exception {
        MyApplication app = MyApplication.instance;
        // After 16:9 the rendered frames are 850 by 480, not the 480 by 270 that setUp set.
        refreshing(() -> activity.findViewById(R.id.btn169).performClick());
        render();
        Bitmap wide = frame(app.pathList.get(0));
        assertEquals(850, wide.getWidth());
        assertEquals(480, wide.getHeight());

        // 9:16 swaps the size to 480 by 850, and the two borders are expected to differ in
        // visibility.
        refreshing(() -> activity.findViewById(R.id.btn916).performClick());
        assertEquals(480, MyApplication.videoWidth);
        assertEquals(850, MyApplication.videoHeight);
        assertNotEquals(activity.findViewById(R.id.border_2).getVisibility(), activity.findViewById(R.id.border_3).getVisibility());
    }

    /** J10: the music player is released when playback restarts and when the screen is destroyed. */
    @Test
    public void musicPlayerIsReleasedOnRestartAndDestroy() {
        MediaPlayer first = activity.mediaPlayer;
        // Stopping playback must release the current player, since END is the released state, and
        // put a new one in its place. Destroy then releases that second player and clears the
        // field.
        activity.playbackController.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = activity.mediaPlayer;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertNull(activity.mediaPlayer);
    }

    /** J10: opened with no photos, the preview closes instead of crashing. */
    @Test
    public void emptyPhotoListFinishes() {
        // The preview is built with no intent and an empty list, and it is expected to finish
        // during create.
        MyApplication.imageList.clear();
        assertTrue(Robolectric.buildActivity(PreviewActivity.class).setup().get().isFinishing());
    }
}
