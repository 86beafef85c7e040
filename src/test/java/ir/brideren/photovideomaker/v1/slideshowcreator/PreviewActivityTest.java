package ir.brideren.photovideomaker.v1.slideshowcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;
import app.media.ImageItem;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private PreviewActivity activity;

    /** Three one-second photos (red, green, blue) with a 2D theme everywhere, as the edit screen leaves them. */
    @Before
    public void setUp() throws Exception {
        MyApplication app = MyApplication.instance;
        MyApplication.imageList.clear();
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i]);
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            item.uri = android.net.Uri.fromFile(file);
            item.duration = 25;
            MyApplication.imageList.add(item);
        }
        ObjectThemeForVideo theme = new ObjectThemeForVideo();
        theme.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
        theme.theme2D = THEMES2D.SKEW_RIGHT_MEARGE;
        app.fillThemes(theme);
        MyApplication.videoWidth = 480;
        MyApplication.videoHeight = 270;
        MyApplication.tempPath = "";
        refreshing(() -> activity = Robolectric.buildActivity(PreviewActivity.class).setup().get());
    }

    /** Does what the user does and waits until the preview's refresh has enqueued the renderer. */
    private void refreshing(Runnable userAction) {
        ImageCreatorService.isDone = true;
        userAction.run();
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
        ImageCreatorService service = Robolectric.setupService(ImageCreatorService.class);
        Thread worker = new Thread(() -> service.onHandleWork(new Intent()));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap frame(String path) {
        return BitmapFactory.decodeFile(path);
    }

    private static boolean differs(Bitmap a, Bitmap b) {
        return a.getPixel(a.getWidth() / 2, a.getHeight() / 2) != b.getPixel(b.getWidth() / 2, b.getHeight() / 2)
                || a.getPixel(a.getWidth() / 4, a.getHeight() / 4) != b.getPixel(b.getWidth() / 4, b.getHeight() / 4);
    }

    /** J10: the preview renders every frame, plays, pauses, seeks within the rendered frames and discards. */
    @Test
    public void previewPlaysPausesSeeksAndDiscards() throws Exception {
        render();
        MyApplication app = MyApplication.instance;
        assertEquals((int) app.getTotalDuration(), app.pathList.size());
        assertEquals(125, app.pathList.size());
        Bitmap still = frame(app.pathList.get(10)), transition = frame(app.pathList.get(38)), next = frame(app.pathList.get(60));
        assertTrue(differs(still, transition) && differs(transition, next));

        activity.findViewById(R.id.video_clicker).performClick();
        assertTrue(activity.playbackController.paused);
        activity.findViewById(R.id.video_clicker).performClick();
        assertFalse(activity.playbackController.paused);

        SeekBar seekBar = activity.findViewById(R.id.sbPlayTime);
        seekBar.setSecondaryProgress(app.pathList.size());
        activity.onStartTrackingTouch(seekBar);
        seekBar.setProgress(80);
        activity.onStopTrackingTouch(seekBar);
        assertTrue(activity.currentPosition >= 80);

        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_discard).performClick();
        assertTrue(MyApplication.isPlaying);
        assertTrue(activity.isFinishing());
    }

    /** J11: a 3D theme for all transitions, then a mix theme for the first transition with its one-transition demo. */
    @Test
    public void themeForAllAndForOneTransition() throws Exception {
        MyApplication app = MyApplication.instance;
        RadioGroup group = activity.findViewById(R.id.rdgTheme);
        group.check(group.getChildAt(1).getId());
        RecyclerView themes = activity.findViewById(R.id.rvThemes2D);
        themes.measure(0, 0);
        themes.layout(0, 0, 1000, 200);
        refreshing(() -> themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickableView).performClick());
        assertEquals(ObjectThemeForVideo.TypeTheme.THEME_3D, app.themeList.get(1).type);
        render();
        assertTrue(differs(frame(app.pathList.get(10)), frame(app.pathList.get(38))));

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
        assertEquals(25, app.nameList.size());
        assertTrue(differs(frame(app.nameList.get(0)), frame(app.nameList.get(12))));
    }

    /** J12: one photo's time, then the time of every photo, change the frames the preview renders. */
    @Test
    public void durationsChangeTheFrameCount() throws Exception {
        MyApplication app = MyApplication.instance;
        activity.showPanel(9);
        RecyclerView images = activity.findViewById(R.id.rvListImages);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 200);
        images.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinnder)).setSelection(5);
        refreshing(() -> dialog.findViewById(R.id.tvDone).performClick());
        assertEquals(75 + 25 + 25 + 25 + 25, (int) app.getTotalDuration());

        activity.showPanel(3);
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
        refreshing(() -> activity.findViewById(R.id.btn169).performClick());
        render();
        Bitmap wide = frame(app.pathList.get(0));
        assertEquals(850, wide.getWidth());
        assertEquals(480, wide.getHeight());

        refreshing(() -> activity.findViewById(R.id.btn916).performClick());
        assertEquals(480, MyApplication.videoWidth);
        assertEquals(850, MyApplication.videoHeight);
        assertNotEquals(activity.findViewById(R.id.border_2).getVisibility(), activity.findViewById(R.id.border_3).getVisibility());
    }
}
