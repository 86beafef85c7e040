/*
 * Runs the crop flow end to end in Robolectric. A 60 by 40 PNG is written to the app cache, home
 * receives it as the result of request 300, and the cropper intent home starts is run as a real
 * CropImageActivity. The cropper's result is passed back to home. The test then checks that the
 * viewer opens a copy in StoragePaths.cropImageDir whose bytes match the cropper's output.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import ir.syroza.selectdata.activity.ViewPhotoActivity;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class HomeCropTest {
    /** J21 crop: the photo picked for request 300 goes to the cropper, whose result the app copies into the crop folder and opens in the viewer. */
    @Test
    public void pickedPhotoIsCroppedIntoTheCropFolderAndShown() throws Exception {
        File photo = new File(MyApplication.instance.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality of 100 is ignored; the size only gives the cropper a
            // real image to work on.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();

        home.onActivityResult(300, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Built from the intent home made, so the cropper reads the same source and options that
        // home set.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // Hands home the cropper's result code and intent as if the cropper had finished, which
        // triggers home's result handling.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer's data extra holds the path of the copy.
        File copy = new File(viewer.getStringExtra("data"));
        assertEquals(StoragePaths.cropImageDir, copy.getParentFile());
        File cropped = new File(CropImage.getActivityResult(shadowOf(cropper).getResultIntent()).getUri().getPath());
        // Byte equality shows the file in the crop folder is a plain copy of the cropped output,
        // not a re-encoded one.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), Files.readAllBytes(copy.toPath()));
    }
}
