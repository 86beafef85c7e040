/*
 * Drives the photo edit screen end to end under Robolectric. open builds the screen the way a user
 * reaches it: three photos are picked in the picker and Done is tapped. The single test then uses
 * the strip in order: a long-press drag reorders it, a cell is removed, one time is set for every
 * photo, one photo is cropped, and the screen goes on to the preview. The helpers holder and touch
 * lay the strip out at a fixed 1000 by 200 size and feed it raw motion events. Every step reads
 * and changes the static MyApplication.imageList, so each assertion depends on the order the
 * earlier steps left it in.
 */
package ir.syroza.selectdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.media.ImageItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class EditSelectedPhotoActivity111Test {
    /** Three photos picked in the picker, then its Done button. */
    private EditSelectedPhotoActivity111 open() throws Exception {
        // The provider's file list is static, so it is emptied before the provider is registered
        // under the media authority; otherwise files from an earlier test would join the three
        // added below.
        PickImageForSlideshowActivityTest.MediaProvider.FILES.clear();
        Robolectric.setupContentProvider(PickImageForSlideshowActivityTest.MediaProvider.class, "media");
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sizes come in width, height pairs, so this writes three 200 by 100 photos into the Trip
        // folder.
        PickImageForSlideshowActivityTest.addPhotos("Trip", 200, 100, 200, 100, 200, 100);
        Intent intent = new Intent(MyApplication.instance, PickImageForSlideshowActivity.class).putExtra("class", "v1");
        PickImageForSlideshowActivity picker = Robolectric.buildActivity(PickImageForSlideshowActivity.class, intent).setup().get();
        // The photo list fills asynchronously; waitUntil pumps the main looper until all three
        // appear or about two seconds pass.
        PickImageForSlideshowActivityTest.waitUntil(() -> picker.folderPhotos.size() == 3);
        GridView grid = picker.findViewById(R.id.gridViewListAlbum);
        for (int i = 0; i < 3; i++) {
            // getView builds each cell directly and clicks it, so the grid never needs to be
            // measured or laid out.
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        picker.findViewById(R.id.btnDone).performClick();
        // The intent the picker started on Done is replayed to build the edit screen, so the
        // screen gets exactly the extras the picker set.
        return Robolectric.buildActivity(EditSelectedPhotoActivity111.class, shadowOf(picker).getNextStartedActivity()).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition only finds holders that have been laid out, so the strip is
     * measured and laid out first; a position with no holder gives null and then a
     * NullPointerException on itemView.
     */
    static View holder(RecyclerView strip, int position) {
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 200);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(RecyclerView strip, int action, float x, long downTime) {
        // Every event of one gesture shares the down time of its ACTION_DOWN and uses y 40, which
        // lies inside the 200-pixel-high strip.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 40, 0);
        strip.dispatchTouchEvent(event);
        // MotionEvent objects come from a pool; this one is returned after the strip has handled
        // it.
        event.recycle();
    }

    /** J9: the preview at the video's shape, drag to reorder, remove, time of each photo, crop to the video's shape, then the preview with the bundled music; add more returns to the picker. */
    @Test
    public void arrangesCropsAndGoesToThePreview() throws Exception {
        EditSelectedPhotoActivity111 edit = open();
        ArrayList<ImageItem> list = MyApplication.imageList;
        ImageItem first = list.get(0), second = list.get(1);
        assertEquals(75, first.duration);
        RecyclerView strip = edit.findViewById(R.id.recyclerPhoto);
        ViewGroup.LayoutParams preview = edit.imagePreview.getLayoutParams();
        // The preview height follows the video's width-to-height ratio with integer division; for
        // example, a 1000-pixel-wide preview for a 1280 by 720 video must be 562 high.
        assertEquals(preview.width * MyApplication.videoHeight / MyApplication.videoWidth, preview.height);

        View cell = holder(strip, 0);
        long down = SystemClock.uptimeMillis();
        touch(strip, MotionEvent.ACTION_DOWN, cell.getWidth() / 2f, down);
        // The looper is advanced 100 ms past the long-press timeout so the long press fires and
        // the drag begins before any move arrives; the choreographer is paused first so no frame
        // callbacks run during that wait.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // With cells of equal width w starting at 0, the moves go in 10-pixel steps from w/2, the
        // middle of cell 0, to 5w/2, the middle of cell 2. The dragged photo therefore passes the
        // second one and lands third.
        for (int x = cell.getWidth() / 2; x <= cell.getWidth() * 5 / 2; x += 10) {
            touch(strip, MotionEvent.ACTION_MOVE, x, down);
        }
        touch(strip, MotionEvent.ACTION_UP, cell.getWidth() * 5 / 2f, down);
        // The reorder may show up only after the gesture, so the test waits until a different item
        // heads the list.
        PickImageForSlideshowActivityTest.waitUntil(() -> list.get(0) != first);
        assertSame(second, list.get(0));
        assertSame(first, list.get(2));

        // After the drag the list is second, third, first; removing position 1 takes out the photo
        // that was third, which leaves second, first.
        holder(strip, 1).findViewById(R.id.item_photo_close_container).performClick();
        assertEquals(2, list.size());
        assertSame(first, list.get(1));

        ((IndicatorSeekBar) edit.findViewById(R.id.seek_bar_time)).setProgress(4);
        assertEquals(100, list.get(0).duration);
        assertEquals(100, list.get(1).duration);

        // Index 1 now holds first, so first is the photo whose path the crop result must replace.
        holder(strip, 1).performClick();
        assertEquals(1, edit.selectedIndex);
        edit.findViewById(R.id.btnEditPhoto).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Robolectric does not pass results between activities by itself, so the crop screen is
        // built from the intent started for a result and its result is handed back to the edit
        // screen by hand.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(first.path.startsWith(StoragePaths.cropImageDir.getAbsolutePath()));
        Bitmap cropped = BitmapFactory.decodeFile(first.path);
        // The 200 by 100 photo keeps its full 100-pixel height and its width is cut to the video's
        // shape; for 16:9 this gives 100 × 16 / 9 = 177.7, truncated to 177.
        assertEquals(177, cropped.getWidth());
        assertEquals(100, cropped.getHeight());

        File music = new File(StoragePaths.tempAudioDir, "temp.mp3");
        // Robolectric decodes no audio, so the 5000 ms duration is registered for the music path
        // before the screen reads it.
        ShadowMediaMetadataRetriever.addMetadata(music.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        edit.findViewById(R.id.movie_add_float).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(MyApplication.selectedItem);
        assertEquals(music.getAbsolutePath(), MyApplication.selectedItem.path);
        assertEquals(5000, MyApplication.selectedItem.duration);
        // A non-empty file shows that the music was written to the temp audio folder before the
        // preview started.
        assertTrue(music.length() > 0);

        // Going back is done by finishing this screen, which leaves the picker underneath it.
        edit.findViewById(R.id.photo_add_float).performClick();
        assertTrue(edit.isFinishing());
    }
}
