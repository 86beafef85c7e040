package ir.brideren.photovideomaker.v1.slideshowcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.filters.FilterUtils;
import app.media.ImageItem;
import app.slideshow.model.TextFrameItem;
import audio.AudioFileEntry;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import ir.brideren.photovideomaker.v2.apidata.AssetDataLoader;
import model.EffectItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;

@RunWith(RobolectricTestRunner.class)
public class PreviewPanelsTest {
    private PreviewActivity activity;

    /** Two one-second photos with a 2D theme, as the edit screen leaves them, then the preview. */
    @Before
    public void setUp() throws Exception {
        MyApplication app = MyApplication.instance;
        MyApplication.imageList.clear();
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 0 ? Color.RED : Color.BLUE);
            File file = new File(app.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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
        new AssetDataLoader(app, null).doInBackground(new Object[0]);
        refreshing(() -> activity = Robolectric.buildActivity(PreviewActivity.class).setup().get());
    }

    /** Runs the main looper until the condition holds; the app's AsyncTasks run on their own threads. */
    private static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Does what the user does and waits until the preview's refresh has enqueued the renderer. */
    private static void refreshing(Runnable userAction) {
        ImageCreatorService.isDone = true;
        userAction.run();
        await("the preview enqueued the renderer", () -> !ImageCreatorService.isDone);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J13: a colour filter preset from the thumbnails is applied to every photo the preview renders. */
    @Test
    public void colourFilterAppliesToEveryPhoto() {
        RecyclerView filters = activity.findViewById(R.id.rvFilterView);
        await("the filter thumbnails are listed", () -> filters.getAdapter() != null);
        activity.showPanel(11);
        refreshing(() -> row(filters, 3).performClick());
        assertEquals(FilterUtils.PRESETS[3].config, MyApplication.tempPath);
        assertEquals(2, MyApplication.themeImages.size());
        for (ImageItem filtered : MyApplication.themeImages) {
            assertTrue(new File(filtered.path).isFile());
            assertEquals(25, filtered.duration);
        }
    }

    /** J14: an effect pack is unzipped into overlay frames the renderer draws; a second pick goes through too. */
    @Test
    public void effectPackBecomesOverlayFrames() {
        MyApplication app = MyApplication.instance;
        activity.showPanel(7);
        RecyclerView effects = activity.findViewById(R.id.rvEffects);
        refreshing(() -> row(effects, 1).findViewById(R.id.clickableView).performClick());
        assertFalse(MyApplication.isEffectLoading);
        assertTrue(app.musicPath.endsWith("effects1/theme/theme1.zip"));
        assertFalse(app.textList.isEmpty());
        for (EffectItem frame : app.textList) {
            assertEquals(MyApplication.videoWidth, frame.bitmap.getWidth());
        }

        refreshing(() -> row(effects, 2).findViewById(R.id.clickableView).performClick());
        assertTrue(app.musicPath.endsWith("effects1/theme/theme2.zip"));
        assertTrue(app.textList.get(0).path.contains("/theme2/"));
        assertNotNull(app.textList.get(0).bitmap);
    }

    /** J15: an overlay filter image with its alpha, and a frame over the video. */
    @Test
    public void overlayFilterAndFrame() {
        MyApplication app = MyApplication.instance;
        activity.showPanel(6);
        refreshing(() -> row(activity.findViewById(R.id.rvFilters), 1).findViewById(R.id.clickableView).performClick());
        assertTrue(new File(MyApplication.tempDirPath).isFile());
        assertEquals(MyApplication.tempDirPath, app.workPath);
        ((SeekBar) activity.findViewById(R.id.seekbar_filter)).setProgress(100);
        assertEquals(100, app.alpha);

        activity.showPanel(4);
        refreshing(() -> row(activity.findViewById(R.id.rvFrame), 1).findViewById(R.id.clickableView).performClick());
        assertTrue(new File(MyApplication.outputPath).isFile());
    }

    /** J16: the music is changed through the cutter (result 101), its volume set and faded in and out. */
    @Test
    public void musicChangeVolumeAndFades() {
        AudioFileEntry song = new AudioFileEntry();
        song.path = new File(MyApplication.instance.getCacheDir(), "song.mp3").getAbsolutePath();
        MyApplication.selectedItem = song;
        activity.showPanel(8);
        activity.findViewById(R.id.btn_changeMusic).performClick();
        ShadowActivity.IntentForResult cutter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainSongEdit.class.getName(), cutter.intent.getComponent().getClassName());
        assertEquals(101, cutter.requestCode);
        assertEquals(song.path, cutter.intent.getStringExtra("mp3file"));
        refreshing(() -> shadowOf(activity).receiveResult(cutter.intent, 101, new Intent()));

        activity.findViewById(R.id.btn_Volume_music).performClick();
        assertEquals(View.VISIBLE, activity.volumePanel.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekbarValue)).setProgress(40);
        assertEquals(0.4f, Constant.volumeMusicBackground, 0.001f);

        activity.findViewById(R.id.btn_fade_music).performClick();
        assertEquals(View.VISIBLE, activity.fadePanel.getVisibility());
        Constant.isFadeIn = false;
        Constant.isIsFadeOut = false;
        activity.findViewById(R.id.switchFadeIn).performClick();
        activity.findViewById(R.id.switchFadeOut).performClick();
        assertTrue(Constant.isFadeIn);
        assertTrue(Constant.isIsFadeOut);
    }

    /** J18: a text is added over a frame range, edited and deleted. */
    @Test
    public void textOnTheVideoAddEditDelete() {
        MyApplication.musicList.clear();
        activity.showPanel(12);
        RecyclerView texts = activity.findViewById(R.id.rvTextonvideo);
        row(texts, 0).findViewById(R.id.btnAddTextOnVideo).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        range.findViewById(R.id.buttonDone).performClick();
        assertEquals(1, MyApplication.musicList.size());
        TextFrameItem item = MyApplication.musicList.get(0);
        assertEquals("Your text here", item.text);

        row(texts, 0).findViewById(R.id.tvContent).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.add_txt)).setText("Hello");
        edit.findViewById(R.id.buttonDone).performClick();
        assertEquals("Hello", MyApplication.musicList.get(0).text);

        row(texts, 0).findViewById(R.id.buttonOption).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        android.widget.Spinner animation = style.findViewById(R.id.spinnerTheme);
        animation.getOnItemSelectedListener().onItemSelected(animation, null, 3, 3);
        assertEquals(3, item.themeIndex);
        assertFalse(item.positions.isEmpty());
        animation.getOnItemSelectedListener().onItemSelected(animation, null, 0, 0);
        assertTrue(item.positions.isEmpty());
        int shadowBefore = item.shadowColor;
        style.findViewById(R.id.buttonColorText).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(shadowBefore, item.shadowColor);
        style.findViewById(R.id.buttonColorTextShadow).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(item.textColor, item.shadowColor);
        style.findViewById(R.id.buttonDone).performClick();

        row(texts, 0).findViewById(R.id.buttonDeleteContent).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.musicList.isEmpty());
    }
}
