/*
 * Exercises the preview's side panels under Robolectric: colour filters, effect packs, overlay
 * filters and frames, music, and text on the video, each reached through showPanel with a panel
 * number. setUp starts from two 25-frame photos and runs the asset loader's background step inline
 * so the panel lists have data. It then opens the preview inside refreshing. Because work runs on
 * other threads, await polls the main looper with sleeps, and refreshing uses it to wait until a
 * change has enqueued the renderer. Results are read back from shared MyApplication and Constant
 * state and from the preview's fields.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.function.BooleanSupplier;

import app.filters.FilterUtils;
import app.media.ImageItem;
import app.slideshow.dialogs.TextEditorAdapter;
import app.slideshow.model.TextFrameItem;
import audio.AudioFileEntry;
import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import ir.brideren.photovideomaker.v2.apidata.AssetDataLoader;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import model.EffectItem;
import tasks.EffectUnzipper;
import storage.StoragePaths;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;

@RunWith(RobolectricTestRunner.class)
public class PreviewPanelsTest {
    private PreviewActivity activity;

    /** Two one-second photos with a 2D theme, as the edit screen leaves them, then the preview. */
    @Before
    public void setUp() throws Exception {
        MyApplication app = MyApplication.instance;
        PreviewActivityTest.photosAndTheme(2);
        for (ImageItem item : MyApplication.imageList) {
            // 25 frames is one second per photo, and J13 checks that this duration survives
            // filtering.
            item.duration = 25;
        }
        // The background step is called directly on the test thread with null as its second
        // argument, so the asset lists are ready before the preview opens.
        new AssetDataLoader(app, null).doInBackground(new Object[0]);
        refreshing(() -> activity = Robolectric.buildActivity(PreviewActivity.class).setup().get());
    }

    /** Runs the main looper until the condition holds; the app's AsyncTasks run on their own threads. */
    private static void await(String what, BooleanSupplier condition) {
        // Runs up to 200 rounds of 50 ms, about ten seconds, then makes one final check whose
        // message names what was awaited.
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
        // Setting the flag first ensures that only the refresh this action triggers can clear it.
        ImageCreatorService.isDone = true;
        userAction.run();
        await("the preview enqueued the renderer", () -> !ImageCreatorService.isDone);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 2000 by 300 measure and layout binds the rows up to the requested position.
        // Without it findViewHolderForAdapterPosition returns null and the caller fails on that
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** J13: a colour filter preset from the thumbnails is applied to every photo the preview renders; each preset's LUT image is bundled. */
    @Test
    public void colourFilterAppliesToEveryPhoto() {
        RecyclerView filters = activity.findViewById(R.id.rvFilterView);
        // The filter adapter is attached asynchronously, so the panel is opened only once the
        // adapter exists.
        await("the filter thumbnails are listed", () -> filters.getAdapter() != null);
        activity.showPanel(11);
        refreshing(() -> row(filters, 3).performClick());
        // Row 3 maps to PRESETS[3], whose config string becomes the shared colour filter.
        assertEquals(FilterUtils.PRESETS[3].config, MyApplication.colorFilterConfig);
        for (FilterUtils.FilterPreset preset : FilterUtils.PRESETS) {
            if (!preset.config.isEmpty()) {
                // A non-empty config starts with "@adjust lut " and the rest names the LUT, which
                // must load as an image 512 pixels wide.
                assertEquals(512, activity.loadImageCallback.loadImage(preset.config.substring("@adjust lut ".length()), null).getWidth());
            }
        }
        // There is one filtered copy per photo, each written to disk and keeping the photo's 25
        // frames.
        assertEquals(2, MyApplication.themeImages.size());
        for (ImageItem filtered : MyApplication.themeImages) {
            assertTrue(new File(filtered.path).isFile());
            assertEquals(25, filtered.duration);
        }
    }

    /** J14: an effect pack is unzipped into overlay frames the renderer draws; a second pick goes through too; the tabs switch both ways. */
    @Test
    public void effectPackBecomesOverlayFrames() {
        MyApplication app = MyApplication.instance;
        activity.showPanel(7);
        RecyclerView effects = activity.findViewById(R.id.rvEffects);
        // Row 1 of the effect list is expected to load theme1.zip from the effects1 pack. Loading
        // must be over once the refresh is seen, and every overlay frame must be scaled to the
        // video width, 480 here.
        refreshing(() -> row(effects, 1).findViewById(R.id.clickableView).performClick());
        assertFalse(MyApplication.isEffectLoading);
        assertTrue(app.effectZipPath.endsWith("effects1/theme/theme1.zip"));
        assertFalse(app.effectFrames.isEmpty());
        for (EffectItem frame : app.effectFrames) {
            assertEquals(MyApplication.videoWidth, frame.bitmap.getWidth());
        }

        // A second pick must replace the frames with those from theme2 rather than keep the first
        // pack's.
        refreshing(() -> row(effects, 2).findViewById(R.id.clickableView).performClick());
        assertTrue(app.effectZipPath.endsWith("effects1/theme/theme2.zip"));
        assertTrue(app.effectFrames.get(0).path.contains("/theme2/"));
        assertNotNull(app.effectFrames.get(0).bitmap);

        // Switching to tab 2 and back must return the adapter to EFFECT1 and leave tab 2
        // unchecked.
        activity.findViewById(R.id.rbEffect2).performClick();
        activity.findViewById(R.id.rbEffect1).performClick();
        assertEquals(ConfigValues.TypeEffect.EFFECT1, activity.effectAdapter.type);
        assertFalse(((RadioButton) activity.findViewById(R.id.rbEffect2)).isChecked());
    }

    /** J14: a pack whose images are not all named d and a number in .png unzips; the others are left out, the rest kept in order. */
    @Test
    public void effectPackWithOtherImageNamesUnzips() throws Exception {
        MyApplication app = MyApplication.instance;
        File zip = new File(app.getCacheDir(), "pack.zip");
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Writes three entries, all PNG bytes whatever their extension: d2.jpg, cover.png and
        // d1.png, in that order. The unzip is expected to keep only d1 and d2, sorted by number,
        // so index 1 comes first even though d1 was written last.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"d2.jpg", "cover.png", "d1.png"}) {
                out.putNextEntry(new ZipEntry("pack/" + name));
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The target folder is created before unzip is called.
        File target = new File(MyApplication.dataDir, "datasourceEffect1/pack/pack");
        target.mkdirs();
        // The unzip is called directly rather than through a click, so its result is in
        // effectFrames when it returns.
        new EffectUnzipper(activity, activity.effectAdapter, "1").unzip(zip, target);
        assertEquals(2, app.effectFrames.size());
        assertEquals(1, app.effectFrames.get(0).index);
        assertEquals(2, app.effectFrames.get(1).index);
    }

    /** J14: when a pack is missing or corrupt the effect loader goes away. */
    @Test
    public void missingOrCorruptEffectPackHidesTheLoader() throws Exception {
        activity.showPanel(7);
        RecyclerView effects = activity.findViewById(R.id.rvEffects);
        // The deletion must succeed, which proves effect 1's zip existed before the pick.
        assertTrue(new File(activity.effectAdapter.effects.get(1).zipPath).delete());
        row(effects, 1).findViewById(R.id.clickableView).performClick();
        // Without the file, the pick must end with loading cleared and the loader hidden.
        assertFalse(MyApplication.isEffectLoading);
        assertEquals(View.GONE, activity.effectLoaderView.getVisibility());
        // Effect 2's zip is overwritten with bytes that are not a zip archive, and picking it must
        // hide the loader again.
        try (FileOutputStream out = new FileOutputStream(activity.effectAdapter.effects.get(2).zipPath)) {
            out.write("not a zip".getBytes());
        }
        row(effects, 2).findViewById(R.id.clickableView).performClick();
        assertEquals(View.GONE, activity.effectLoaderView.getVisibility());
    }

    /** J15: an overlay filter image with its alpha, and a frame over the video from the tab that lists it. */
    @Test
    public void overlayFilterAndFrame() {
        MyApplication app = MyApplication.instance;
        activity.showPanel(6);
        // Overlay filter row 1 writes its image to filterImagePath, which also becomes the work
        // path. Seek bar progress 100 is then stored as alpha 100.
        refreshing(() -> row(activity.findViewById(R.id.rvFilters), 1).findViewById(R.id.clickableView).performClick());
        assertTrue(new File(MyApplication.filterImagePath).isFile());
        assertEquals(MyApplication.filterImagePath, app.workPath);
        ((SeekBar) activity.findViewById(R.id.seekbar_filter)).setProgress(100);
        assertEquals(100, app.alpha);

        activity.showPanel(4);
        // The frame panel opens on the landscape tab. The portrait tab points the frame adapter at
        // the portrait folder, and a pick writes the frame image.
        assertTrue(((RadioButton) activity.findViewById(R.id.rbFrameLandscape)).isChecked());
        activity.findViewById(R.id.rbFramePortrait).performClick();
        assertEquals(StoragePaths.tempFramePortraitDir.getAbsolutePath(), activity.frameAdapter.framesPath);
        refreshing(() -> row(activity.findViewById(R.id.rvFrame), 1).findViewById(R.id.clickableView).performClick());
        assertTrue(new File(MyApplication.frameImagePath).isFile());
    }

    /** J16: the music is changed through the cutter (result 101), its volume set and faded in and out. */
    @Test
    public void musicChangeVolumeAndFades() {
        // The song path only has to be named: the cutter never runs here, so no file is written.
        AudioFileEntry song = new AudioFileEntry();
        song.path = new File(MyApplication.instance.getCacheDir(), "song.mp3").getAbsolutePath();
        MyApplication.selectedItem = song;
        activity.showPanel(8);
        activity.findViewById(R.id.btn_changeMusic).performClick();
        // Change music must start the cutter for a result, with request code 101 and the song path
        // as its mp3file extra.
        ShadowActivity.IntentForResult cutter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainSongEdit.class.getName(), cutter.intent.getComponent().getClassName());
        assertEquals(101, cutter.requestCode);
        assertEquals(song.path, cutter.intent.getStringExtra("mp3file"));
        // receiveResult takes a result code: the cutter answers with code 101 and an empty data
        // intent, and a preview refresh must follow.
        refreshing(() -> shadowOf(activity).receiveResult(cutter.intent, 101, new Intent()));

        activity.findViewById(R.id.btn_Volume_music).performClick();
        assertEquals(View.VISIBLE, activity.volumePanel.getVisibility());
        ((SeekBar) activity.findViewById(R.id.seekbarValue)).setProgress(40);
        // Volume progress maps to a fraction, so 40 becomes 0.4.
        assertEquals(0.4f, Constant.volumeMusicBackground, 0.001f);

        activity.findViewById(R.id.btn_fade_music).performClick();
        assertEquals(View.VISIBLE, activity.fadePanel.getVisibility());
        // Both fade flags are cleared first, so the assertions pass only if the switch clicks set
        // them.
        Constant.isFadeIn = false;
        Constant.isFadeOut = false;
        activity.findViewById(R.id.switchFadeIn).performClick();
        activity.findViewById(R.id.switchFadeOut).performClick();
        assertTrue(Constant.isFadeIn);
        assertTrue(Constant.isFadeOut);
    }

    /** J18: a text is added on a range picked on the bar, edited, styled and deleted; the renderer draws it on that range only. */
    @Test
    public void textOnTheVideoAddEditStyleDelete() {
        // The shared text list is emptied so the new text sits at row 0 and index 0.
        MyApplication.musicList.clear();
        activity.showPanel(12);
        RecyclerView texts = activity.findViewById(R.id.rvTextonvideo);
        row(texts, 0).findViewById(R.id.btnAddTextOnVideo).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        // Idling runs what the dialog posted before the bar is touched.
        shadowOf(Looper.getMainLooper()).idle();
        RangeBar bar = range.findViewById(R.id.rangebar1);
        // Both pins start on frame 0; the finger lands mid-bar and drags on to the right: the right pin follows.
        touch(bar, MotionEvent.ACTION_DOWN, bar.xOf(25), 0);
        touch(bar, MotionEvent.ACTION_MOVE, bar.xOf(30), 0);
        touch(bar, MotionEvent.ACTION_UP, bar.xOf(30), 0);
        // The right pin's label shows frame 30, and Done must store a text spanning frames 0 to 30
        // with the default content.
        assertEquals("End frame: 30", ((TextView) range.findViewById(R.id.rightIndexValue)).getText().toString());
        range.findViewById(R.id.buttonDone).performClick();
        assertEquals(1, MyApplication.musicList.size());
        TextFrameItem item = MyApplication.musicList.get(0);
        assertEquals("Your text here", item.text);
        assertEquals(0, item.startFrame);
        assertEquals(30, item.endFrame);

        // Tapping the content opens the edit dialog, and Done writes the new text back to the same
        // item.
        row(texts, 0).findViewById(R.id.tvContent).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.add_txt)).setText("Hello");
        edit.findViewById(R.id.buttonDone).performClick();
        assertEquals("Hello", MyApplication.musicList.get(0).text);

        row(texts, 0).findViewById(R.id.buttonOption).performClick();
        Dialog style = ShadowDialog.getLatestDialog();
        ((SeekBar) style.findViewById(R.id.seekBar)).setProgress(40);
        // Text size is the progress times MyApplication.scaleFactor, truncated to int.
        assertEquals((int) (40 * MyApplication.scaleFactor), item.textSize);
        ((SeekBar) style.findViewById(R.id.seekBarRadius)).setProgress(6);
        // The shadow radius takes the progress unchanged.
        assertEquals(6, item.shadowRadius, 0);
        ((SeekBar) style.findViewById(R.id.seekBarDxShadow)).setProgress(60);
        // Progress 60 is expected to give a horizontal shadow offset of 10.
        assertEquals(10, item.shadowDx, 0);
        // Drawing the same item with radius 0 must give a different bitmap, which shows the shadow
        // is drawn. The radius is then put back to 6.
        Bitmap shadowed = drawnText();
        item.shadowRadius = 0;
        assertFalse(shadowed.sameAs(drawnText()));
        item.shadowRadius = 6;
        android.widget.Spinner animation = style.findViewById(R.id.spinnerTheme);
        // Animation 3 must fill the item's positions, and going back to 0 must clear them. Idling
        // lets the spinner's selection callback run.
        animation.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, item.themeIndex);
        assertFalse(item.positions.isEmpty());
        animation.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.positions.isEmpty());
        int shadowBefore = item.shadowColor;
        // The text colour is picked at the wheel's right edge, half way down, which must give red
        // and leave the shadow colour alone. The shadow pick, at mid width on the bottom edge,
        // then changes only the shadow colour.
        assertEquals(Color.RED, pickColour(style.findViewById(R.id.buttonColorText), 1, 0.5f));
        assertEquals(Color.RED, item.textColor);
        assertEquals(shadowBefore, item.shadowColor);
        int shadow = pickColour(style.findViewById(R.id.buttonColorTextShadow), 0.5f, 1);
        assertEquals(shadow, item.shadowColor);
        assertEquals(Color.RED, item.textColor);
        style.findViewById(R.id.buttonDone).performClick();

        // The renderer is made directly, so its application field is set by hand, and the playing
        // flag is cleared as its work would clear it.
        ImageCreatorService renderer = new ImageCreatorService();
        renderer.application = MyApplication.instance;
        MyApplication.isPlaying = false; // as the renderer's work starts
        // A blank photo of video size is drawn at frame 30, the text's last frame, and must come
        // back changed. At frame 31, one past the range, it must come back unchanged, so the end
        // frame is inclusive.
        Bitmap photo = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        renderer.frameIndex = 30;
        assertFalse(renderer.renderFrame(photo).sameAs(photo));
        renderer.frameIndex = 31;
        assertTrue(renderer.renderFrame(photo).sameAs(photo));

        // Deleting asks for confirmation through an AppCompat AlertDialog, and its positive button
        // removes the text.
        row(texts, 0).findViewById(R.id.buttonDeleteContent).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MyApplication.musicList.isEmpty());
    }

    /** What the style dialog draws for the first text, on a fresh paint. */
    private static Bitmap drawnText() {
        // Text frame 0 is drawn on a fresh video-size bitmap with a new Paint, so no paint state
        // carries between the two calls in J18.
        Bitmap bitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        TextEditorAdapter.drawTextFrame(0, new Canvas(bitmap), new Paint(), bitmap, new ImageView(MyApplication.instance));
        return bitmap;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both 0, no meta state is set, and each call sends a single
        // event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens the colour wheel from the button, touches it at the given fractions of its size and presses OK. */
    private static int pickColour(View button, float across, float down) {
        // The wheel is the latest dialog shown, and idling runs its pending work before its size
        // is read.
        button.performClick();
        android.app.AlertDialog wheel = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerView picker = (ColorPickerView) shadowOf(wheel).getView();
        // A single ACTION_UP at the given fractions of the picker's size picks the colour. For
        // across 1 and down 0.5, that is the right edge at mid height.
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() * across, picker.getHeight() * down);
        wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's selected colour is returned so the caller can compare it with what the item
        // stored.
        return picker.getSelectedColor();
    }
}
