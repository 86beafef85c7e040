/*
 * Robolectric tests of the photo editor, reached the way a user reaches it. openEditor copies the
 * data pack into dataDir, writes a 200×150 navy PNG to the cache folder, and grants storage
 * permissions. It then clicks home's photo editor button, picks item 0 of the alert dialog, and
 * answers the started picker with the photo's URI. It builds EditPhotoActivity from the intent
 * that home starts next and waits until the source image has a drawable. waitFor polls a condition
 * for up to 10 s, idling the main looper every 10 ms. It returns false on timeout, so callers
 * assert on its result.
 */
package ir.brideren.photovideomaker.v1.photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.activity.ViewAllFolderActivity;
import pickers.OverlayFragment;
import sticker.FireworkStickerFragment;
import sticker.FlowersStickerFragment;
import storage.StoragePaths;
import tunes.TunesFragment;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class EditPhotoActivityTest {

    /** J21: home's photo editor button picks a photo, which opens in the editor on the data pack; an emoji and an overlay are added, then undone and redone; a text, a sticker and a tune change are saved into a JPEG in PhotoEditor, then the folders screen opens. */
    @Test
    public void savesTheTextTheStickerAndTheTuneIntoAJpeg() throws Exception {
        EditPhotoActivity editor = openEditor().get();

        editor.findViewById(R.id.btnAddText_toolbar).performClick();
        RecyclerView stickers = editor.findViewById(R.id.recyclerSticker);
        stickers.getChildAt(0).performClick();
        // Tabs are selected by index. Idling afterwards lets the tab's fragment create its views
        // before they are looked up.
        editor.imageTabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) editor.findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        editor.imageTabLayout.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        // The overlay fragment is found by type among the activity's fragments. The first child of
        // its first child group is the item that gets clicked.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OverlayFragment) {
                ((ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0)).getChildAt(0).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        ((RecyclerView) editor.fontTool.getDialog().findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        // Undo, undo, redo takes the count from 4 to 2 to 3. The undo that follows leaves 2, which
        // the save keeps.
        assertEquals(4, editor.itemCount);
        editor.findViewById(R.id.btnUndo).performClick();
        editor.findViewById(R.id.btnUndo).performClick();
        editor.findViewById(R.id.btnRedo).performClick();
        assertEquals(3, editor.itemCount);
        editor.findViewById(R.id.btnUndo).performClick();
        editor.imageTabLayout.getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        // The tune change sets the second child of the TunesFragment view, a SeekBar, to 60. The
        // count checked next is still 2.
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TunesFragment) {
                ((SeekBar) ((ViewGroup) fragment.getView()).getChildAt(1)).setProgress(60);
            }
        }
        assertEquals(2, editor.itemCount);

        editor.findViewById(R.id.btnFinishPhoto).performClick();
        assertTrue(waitFor(editor::isFinishing));
        // Exactly one file must be written to PhotoEditor under the app root.
        File[] saved = new File(StoragePaths.appRoot, "PhotoEditor").listFiles();
        assertEquals(1, saved.length);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        assertNotNull(jpeg);
        // The navy photo has a red value of 20, so a red above 120 at this pixel shows that the
        // saved pixels carry a change.
        assertTrue(Color.red(jpeg.getPixel(2, 2)) > 120);
        int white = 0;
        int sticker = 0;
        // Counts near-white pixels and red-heavy, low-green pixels over the whole JPEG. The
        // thresholds are loose to allow for JPEG colour shifts.
        for (int x = 0; x < jpeg.getWidth(); x++) {
            for (int y = 0; y < jpeg.getHeight(); y++) {
                int c = jpeg.getPixel(x, y);
                if (Color.red(c) > 230 && Color.green(c) > 230 && Color.blue(c) > 230) {
                    white++;
                } else if (Color.red(c) > 190 && Color.green(c) < 90) {
                    sticker++;
                }
            }
        }
        assertTrue(white > 20);
        assertTrue(sticker > 100);
        // After the save, the editor starts the folders screen.
        assertEquals(ViewAllFolderActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    /** A save whose file can't be made (a file stands where its folder goes) hides the spinner and says that the save failed. */
    @Test
    public void saveWhoseFileCannotBeMadeStopsTheSpinnerAndSaysSo() throws Exception {
        EditPhotoActivity editor = openEditor().get();
        File folder = new File(StoragePaths.appRoot, "PhotoEditor");
        // A plain file with the folder's name is put in place of the folder, so the output file
        // cannot be created under it.
        FileUtils.deleteDirectory(folder);
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.btnFinishPhoto).performClick();
        // Checked straight after the click, without idling the looper.
        assertEquals(View.GONE, editor.loadingProgressBar.getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Fail"));
    }

    /** Once the editor is made anew (after a rotation, or when the system brings it back), a tap on a flower or firework sticker doesn't crash it. */
    @Test
    public void flowerAndFireworkStickersCanBeTappedAfterTheEditorIsMadeAnew() throws Exception {
        ActivityController<EditPhotoActivity> controller = openEditor();
        ViewPager stickerPages = controller.get().findViewById(R.id.viewpagerSticker);
        // The pager is moved to page 4 and the activity recreated. The flower and firework pages
        // must then be found among the tab fragments' child fragments.
        stickerPages.setCurrentItem(4);
        ShadowLooper.idleMainLooper();
        EditPhotoActivity editor = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        int tapped = 0;
        for (Fragment tab : editor.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof FlowersStickerFragment || page instanceof FireworkStickerFragment) {
                    ((RecyclerView) page.getView().findViewById(R.id.recyclerSticker)).getChildAt(0).performClick();
                    tapped++;
                }
            }
        }
        // Each of the two kinds must be found and tapped once, and the taps must leave the item
        // count at 0.
        assertEquals(2, tapped);
        assertEquals(0, editor.itemCount);
    }

    /** Home's photo editor button picks a photo, which opens in the editor on the data pack. */
    private static ActivityController<EditPhotoActivity> openEditor() throws Exception {
        // The stub data pack is copied into the nested datasource/datasource path under dataDir.
        FileUtils.copyDirectory(new File("stubs/datapack/datasource"), new File(MyApplication.dataDir, "datasource/datasource"));
        File photo = new File(StoragePaths.cacheDir, "navy.png");
        Bitmap navy = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        navy.eraseColor(Color.rgb(20, 40, 120));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            navy.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(MyApplication.instance).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        home.findViewById(R.id.btn_extra_photoeditor).performClick();
        // After item 0 is picked, home has started an activity for a result. That intent is
        // answered below with RESULT_OK and the photo's file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The next intent that home starts is the one that opens the editor.
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivityController<EditPhotoActivity> controller = Robolectric.buildActivity(EditPhotoActivity.class, opened).setup().visible();
        assertTrue(waitFor(() -> controller.get().photoEditorView.getSource().getDrawable() != null));
        return controller;
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return true;
    }
}
