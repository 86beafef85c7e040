/*
 * Checks that DisplayActivity shows the image named by an intent's "image" extra. It writes a 4x3
 * red PNG to the cache directory and starts the activity with that file's path. It then checks
 * that the ImageView holds a bitmap of the same width and colour, and that the toolbar's home item
 * finishes the screen.
 */
package ir.brideren.photovideomaker.v2.stickerdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    /** J25: another app starts the demo with the image's path; the screen shows that image and goes back from the toolbar. */
    @Test
    public void showsTheImageThatTheIntentNamesAndGoesBackFromTheToolbar() throws Exception {
        // The cache directory belongs to the test application, so no storage permission is needed
        // to write the file.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "demo.png");
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayActivity.class)
                .putExtra("image", image.getPath());
        ActivityController<DisplayActivity> controller = Robolectric.buildActivity(DisplayActivity.class, intent).setup();
        DisplayActivity activity = controller.get();

        // The cast fails if the view was given anything other than a BitmapDrawable.
        BitmapDrawable shown = (BitmapDrawable) activity.imageView.getDrawable();
        assertNotNull(shown);
        assertEquals(4, shown.getBitmap().getWidth());
        // Pixel (1, 1) lies inside the 4x3 image; red there shows that the decoded file, not a
        // placeholder, is displayed.
        assertEquals(Color.RED, shown.getBitmap().getPixel(1, 1));

        assertNotNull(activity.getSupportActionBar());
        // android.R.id.home is the id the action bar's up button sends; finishing is checked only
        // after the main looper runs.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
