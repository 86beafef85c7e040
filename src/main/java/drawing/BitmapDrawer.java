package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import ir.brideren.photovideomaker.v1.slideshowcreator.mask.FinalMaskBitmapMix;

public final class BitmapDrawer {

    // Draws the bitmap through the mix transitions' shared paint, so its current alpha applies.
    public static void drawBitmap(int type, Canvas canvas, Bitmap bitmap, Matrix matrix) {
        canvas.drawBitmap(bitmap, matrix, FinalMaskBitmapMix.paint);
    }
}
