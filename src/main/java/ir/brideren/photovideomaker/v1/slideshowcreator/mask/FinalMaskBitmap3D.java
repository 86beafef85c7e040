/*
 * Draws one frame of a cube-turn transition. initBitmaps stores the first photo's size in the
 * static width and height, and drawCube uses that size for every output bitmap. Each frame maps
 * both photos onto quadrilaterals with setPolyToPoly and draws them over black. The static matrix
 * and paint are shared by all calls, so frames must not be drawn from two threads at once.
 * initBitmaps must run first, because with width and height still 0, Bitmap.createBitmap throws.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import ir.brideren.photovideomaker.MyApplication;

public final class FinalMaskBitmap3D {

    public static final Matrix matrix = new Matrix();
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * The inset of a face's far edge reaches at most a fifth of the side it runs along.
     */
    public static final float DEPTH = 0.2f;
    public static int width;
    public static int height;

    // The two photos as two faces of a cube turning a quarter turn over the transition; the outer
    // edge of each face shrinks as it turns away from the viewer.
    public static Bitmap drawCube(Bitmap from, Bitmap to, int index, boolean vertical) {
        // index over frameDuration gives the progress p that both branches use.
        float p = index / MyApplication.frameDuration;
        float w = width, h = height;
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        if (vertical) {
            // Example with w 800, h 1000 and p 0.25: split is 750, out is 40 and in is 120.
            float split = h * (1f - p), out = w * DEPTH * p, in = w * DEPTH * (1f - p);
            // The outgoing face sits above the split, and its top edge narrows by out on each
            // side.
            drawFace(canvas, from, new float[]{out, 0, w - out, 0, w, split, 0, split});
            // The incoming face sits below the split, and its bottom edge narrows by in, which
            // shrinks to 0 as p nears 1.
            drawFace(canvas, to, new float[]{0, split, w, split, w - in, h, in, h});
        } else {
            float split = w * (1f - p), out = h * DEPTH * p, in = h * DEPTH * (1f - p);
            // Horizontal case: the outgoing face lies left of the split, and its left edge
            // shortens by out at top and bottom.
            drawFace(canvas, from, new float[]{0, out, split, 0, split, h, 0, h - out});
            drawFace(canvas, to, new float[]{split, 0, w, in, w, h - in, split, h});
        }
        return frame;
    }

    public static void drawFace(Canvas canvas, Bitmap bitmap, float[] corners) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The corner order top-left, top-right, bottom-right, bottom-left must match the order of
        // the corners array. Each bitmap's own full rect is mapped, so a second photo of another
        // size still fills its face.
        matrix.setPolyToPoly(new float[]{0, 0, w, 0, w, h, 0, h}, 0, corners, 0, 4);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public enum EFFECT {

        CUBE_LEFT {
            @Override
            public Bitmap getMask(Bitmap from, Bitmap to, int index) {
                return drawCube(from, to, index, false);
            }
        },

        CUBE_UP {
            @Override
            public Bitmap getMask(Bitmap from, Bitmap to, int index) {
                return drawCube(from, to, index, true);
            }
        };

        public abstract Bitmap getMask(Bitmap from, Bitmap to, int index);

        public void initBitmaps(Bitmap from, Bitmap to) {
            // Only from sets the output size, and to is ignored here.
            width = from.getWidth();
            height = from.getHeight();
        }
    }
}
