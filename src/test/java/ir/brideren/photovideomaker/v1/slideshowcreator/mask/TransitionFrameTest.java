package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import ir.brideren.photovideomaker.MyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TransitionFrameTest {

    private static final int W = 48, H = 27;

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // A frame between a red and a blue photo shows both: red somewhere, blue somewhere (or blended).
    private static void assertShowsBoth(String theme, Bitmap frame) {
        assertEquals(theme, W, frame.getWidth());
        assertEquals(theme, H, frame.getHeight());
        boolean red = false, blue = false;
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int c = frame.getPixel(x, y);
                red |= Color.red(c) > 60;
                blue |= Color.blue(c) > 60;
            }
        }
        assertTrue(theme + " shows the outgoing photo", red);
        assertTrue(theme + " shows the incoming photo", blue);
    }

    /** J11: a 2D, a 3D and a mix theme each give a visible transition frame halfway between two photos. */
    @Test
    public void eachFamilyGivesAFrameBetweenTwoPhotos() {
        Bitmap from = photo(Color.RED), to = photo(Color.BLUE);
        int half = (int) MyApplication.frameDuration / 2;

        FinalMaskBitmap2D.EFFECT2D effect2d = THEMES2D.SKEW_RIGHT_MEARGE.getTheme().get(0);
        Bitmap cut = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas cutCanvas = new Canvas(cut);
        Paint dstOut = new Paint();
        dstOut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        cutCanvas.drawBitmap(from, 0, 0, null);
        cutCanvas.drawBitmap(effect2d.getMask(W, H, half), 0, 0, dstOut);
        Bitmap frame2d = to.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(frame2d).drawBitmap(cut, 0, 0, null);
        assertShowsBoth("2D", frame2d);

        FinalMaskBitmap3D.EFFECT effect3d = THEMES3D.CUBE_LEFT.getTheme().get(0);
        effect3d.initBitmaps(from, to);
        assertShowsBoth("3D", effect3d.getMask(from, to, half));

        FinalMaskBitmapMix.EFFECT mix = THEMESMIX.StaticOverLay.getTheme().get(0);
        mix.initBitmaps(from, to);
        assertShowsBoth("mix", mix.getMask(from, to, half, W, H));
    }

    /** The pickers tell the chosen theme by getTheme().toString(), so no two themes of any family may share it. */
    @Test
    public void everyThemeHasItsOwnIdentity() {
        Set<String> identities = new HashSet<>();
        for (THEMES2D theme : THEMES2D.values()) identities.add(theme.getTheme().toString());
        for (THEMES3D theme : THEMES3D.values()) identities.add(theme.getTheme().toString());
        for (THEMESMIX theme : THEMESMIX.values()) identities.add(theme.getTheme().toString());
        assertEquals(THEMES2D.values().length + THEMES3D.values().length + THEMESMIX.values().length, identities.size());
    }
}
