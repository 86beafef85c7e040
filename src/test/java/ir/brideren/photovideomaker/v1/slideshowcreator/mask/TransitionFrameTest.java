package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ir.brideren.photovideomaker.MyApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransitionFrameTest {

    /** The pickers tell the chosen theme by getTheme().toString(), so no two themes of any family may share it. */
    @Test
    public void everyThemeHasItsOwnIdentity() {
        Set<String> identities = new HashSet<>();
        for (THEMES2D theme : THEMES2D.values()) identities.add(theme.getTheme().toString());
        for (THEMES3D theme : THEMES3D.values()) identities.add(theme.getTheme().toString());
        for (THEMESMIX theme : THEMESMIX.values()) identities.add(theme.getTheme().toString());
        assertEquals(THEMES2D.values().length + THEMES3D.values().length + THEMESMIX.values().length, identities.size());
    }

    /** The rotation mix renders its last frame, the index its own clamp admits. */
    @Test
    public void rotationRendersItsLastFrame() {
        Bitmap from = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Bitmap to = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FinalMaskBitmapMix.EFFECT.Rotation_1.initBitmaps(from, to);
        assertEquals(8, FinalMaskBitmapMix.EFFECT.Rotation_1.getMask(from, to, (int) MyApplication.frameDuration, 8, 8).getWidth());
    }
}
