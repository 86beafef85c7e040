/*
 * Tests the photo picker against a fake media provider. MediaProvider serves a table built from a
 * static list of PNG files that addPhotos writes. setUp registers the provider and opens the
 * picker with two photos in Trip and one in Home. The tests then open albums, pick and unpick
 * photos, and check the strip, the count text, the sort menu and the limit. waitUntil pumps the
 * main looper because the picker's lists fill asynchronously. The edit-screen test reuses
 * MediaProvider, addPhotos and waitUntil, so FILES must be cleared before each use, and file names
 * follow its current size.
 */
package ir.syroza.selectdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.media.ImageItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.model.ConstantValues;

@RunWith(RobolectricTestRunner.class)
public class PickImageForSlideshowActivityTest {
    /** MediaStore's images table as the picker queries it: one row per file, newest first. */
    public static final class MediaProvider extends ContentProvider {
        /**
         * The list is static so that files added by addPhotos are seen by the instance Robolectric
         * creates; a file's index plus one is the row _id that openFile maps back.
         */
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every row reports image/png and 64 by 48, whatever the real bitmap size addPhotos
            // wrote.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "width", "height"});
            // Walking the list backwards puts the last added file first; for example, files 0, 1
            // and 2 give rows with _id 3, 2 and 1. Selection, arguments and sort order are
            // ignored, so every query gets the same rows.
            for (int i = FILES.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{i + 1, FILES.get(i).getAbsolutePath(), "image/png", 64, 48});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment is read as the _id, so a URI ending in 3 opens FILES.get(2). A
            // non-numeric segment throws NumberFormatException, and an unknown id throws
            // IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(FILES.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes do nothing here: insert gives null, and delete and update report zero rows.
         */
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

    /** Writes photos of the given sizes into folder/ and lists them in the media table. */
    public static void addPhotos(String folder, int... sizes) throws Exception {
        // The folder becomes each photo's parent directory, whose name is what the tests look up
        // as the album name.
        File dir = new File(MyApplication.instance.getExternalFilesDir(null), folder);
        dir.mkdirs();
        // An odd count of sizes makes the last sizes[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < sizes.length; i += 2) {
            Bitmap bitmap = Bitmap.createBitmap(sizes[i], sizes[i + 1], Bitmap.Config.ARGB_8888);
            // The color is derived from the running index so the photos differ; for example, index
            // 1 gives 0x503010 + 0x40 = 0x503050, which is made opaque as 0xFF503050.
            bitmap.eraseColor(0xFF000000 | (MediaProvider.FILES.size() * 0x503010 + 0x40));
            // Names count across all folders, so after setUp Trip holds photo0 and photo1, and
            // Home holds photo2.
            File file = new File(dir, "photo" + MediaProvider.FILES.size() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaProvider.FILES.add(file);
        }
    }

    /**
     * Checks up to 100 times, idling the main looper and sleeping 20 ms between checks (about two
     * seconds) so background work can post back. It does not fail when the condition never holds;
     * the caller's assertions report that.
     */
    public static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The final idle runs anything posted during the last round, even when the condition was
        // already true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PickImageForSlideshowActivity picker;

    @Before
    public void setUp() throws Exception {
        MediaProvider.FILES.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addPhotos("Trip", 64, 48, 48, 64);
        addPhotos("Home", 32, 32);
        Intent intent = new Intent(MyApplication.instance, PickImageForSlideshowActivity.class).putExtra("class", "v1");
        picker = Robolectric.buildActivity(PickImageForSlideshowActivity.class, intent).setup().get();
        // Before any album is chosen, all three photos from both folders are listed.
        waitUntil(() -> picker.folderPhotos.size() == 3);
    }

    private void tapPhoto(int position) {
        GridView grid = picker.findViewById(R.id.gridViewListAlbum);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** J8: an album's photos, two picked into the strip and the count, one taken out of the strip, then on to the edit screen. */
    @Test
    public void picksPhotosOfAnAlbumAndGoesOn() throws Exception {
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        int trip = 0;
        // No album order is assumed, so Trip is found by name; if no album has that name, the loop
        // runs off the list with IndexOutOfBoundsException.
        while (!"Trip".equals(picker.albums.get(trip).name)) {
            trip++;
        }
        albums.getAdapter().getView(trip, null, albums).performClick();
        waitUntil(() -> picker.folderPhotos.size() == 2);
        assertEquals(2, picker.folderPhotos.size());

        tapPhoto(0);
        tapPhoto(1);
        assertEquals(2, MyApplication.imageList.size());
        // The text shows the number picked over the limit, which restoreTheLimit keeps at 300.
        assertEquals("Images (2/300)", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());
        assertEquals(2, picker.photoRecycler.getAdapter().getItemCount());
        // The second pick is kept so the test can check that removing strip cell 0 drops the first
        // pick and moves this one to index 0.
        ImageItem kept = MyApplication.imageList.get(1);
        // The edit test's holder helper lays this strip out at 1000 by 200 before finding the
        // cell.
        EditSelectedPhotoActivity111Test.holder(picker.photoRecycler, 0).findViewById(R.id.item_photo_close_container).performClick();
        assertEquals(1, MyApplication.imageList.size());
        assertSame(kept, MyApplication.imageList.get(0));
        assertEquals("Images (1/300)", ((TextView) picker.findViewById(R.id.txtTotalImage)).getText().toString());

        picker.findViewById(R.id.btnDone).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(EditSelectedPhotoActivity111.class.getName(), next.getComponent().getClassName());
        // The class extra given to the picker must be passed on to the edit screen.
        assertEquals("v1", next.getStringExtra("class"));
    }

    /** A second album tapped before the first one has loaded shows its own photos only. */
    @Test
    public void secondAlbumTappedBeforeTheFirstLoadedShowsOnlyItsPhotos() throws Exception {
        // AsyncTask work is held in a paused executor so both album loads are queued before either
        // runs. Running them together then makes Trip's result arrive when Home is already the
        // chosen album.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        GridView albums = picker.findViewById(R.id.gridViewAlbum);
        for (String name : new String[]{"Trip", "Home"}) {
            int album = 0;
            while (!name.equals(picker.albums.get(album).name)) {
                album++;
            }
            albums.getAdapter().getView(album, null, albums).performClick();
        }
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picker.folderPhotos.size());
        // Home's only photo is photo2, at FILES index 2.
        assertEquals(MediaProvider.FILES.get(2).getAbsolutePath(), picker.folderPhotos.get(0).path);
    }

    /** The sort menu lists the albums by folder name; the chosen one shows its photos newest first. */
    @Test
    public void sortMenuOpensTheChosenAlbumNewestFirst() throws Exception {
        // The provider lists photo1 before photo0, so the expected order of 0 then 1 can only come
        // from sorting by these modification times.
        MediaProvider.FILES.get(0).setLastModified(2_000_000_000_000L);
        MediaProvider.FILES.get(1).setLastModified(1_000_000_000_000L);
        shadowOf(picker).clickMenuItem(R.id.btnSort);
        // The choices are read from the dialog's list adapter; entry 0 is the all-photos choice,
        // and Trip is then found by name.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        assertEquals("AllPhotos", items.getItem(0));
        int trip = 0;
        while (!"Trip".equals(items.getItem(trip))) {
            trip++;
        }
        shadowOf(dialog).clickOnItem(trip);
        // The wait checks the first path as well as the size, so two photos in the wrong order do
        // not end it early.
        waitUntil(() -> picker.folderPhotos.size() == 2 && picker.folderPhotos.get(0).path.equals(MediaProvider.FILES.get(0).getAbsolutePath()));
        assertEquals(MediaProvider.FILES.get(0).getAbsolutePath(), picker.folderPhotos.get(0).path);
        assertEquals(MediaProvider.FILES.get(1).getAbsolutePath(), picker.folderPhotos.get(1).path);
        assertFalse(dialog.isShowing());
    }

    /** The picker's limit, which MyApplication.fillThemes also sizes the theme list by, goes back for the next tests. */
    @After
    public void restoreTheLimit() {
        // The limit is a static field, so a value lowered by one test would otherwise stay for any
        // test run after it in the same JVM.
        ConstantValues.maxImages = 300;
    }

    /** Past the limit a tap adds nothing and says the limit. */
    @Test
    public void pickingPastTheLimitShowsTheToast() {
        // Cells 0 to 2 are the three photos of the unfiltered view that setUp waited for; with a
        // limit of 2, the third tap is refused.
        ConstantValues.maxImages = 2;
        tapPhoto(0);
        tapPhoto(1);
        tapPhoto(2);
        assertEquals(2, MyApplication.imageList.size());
        assertTrue(ShadowToast.showedToast("Limit 2 images"));
    }
}
