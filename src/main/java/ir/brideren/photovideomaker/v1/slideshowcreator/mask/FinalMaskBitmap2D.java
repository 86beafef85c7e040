package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import ir.brideren.photovideomaker.MyApplication;

public final class FinalMaskBitmap2D {

    public static int maskSize;
    public static int[][] maskGrid;
    public static final Paint paint;

    static {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    // The part of a w x h frame that the incoming photo covers at this index: everything behind a
    // slanted edge that sweeps across the frame (from the left, or mirrored from the right).
    public static Bitmap drawSkew(int w, int h, int index, boolean toRight) {
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        float skew = w / 2f;
        float edge = (w + skew) * index / MyApplication.frameDuration;
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(edge, 0);
        path.lineTo(edge - skew, h);
        path.lineTo(0, h);
        path.close();
        if (!toRight) {
            canvas.scale(-1f, 1f, w / 2f, 0f);
        }
        canvas.drawPath(path, paint);
        return mask;
    }

    public enum EFFECT2D {

        SKEW_RIGHT_MEARGE {
            @Override
            public Bitmap getMask(int w, int h, int index) {
                return drawSkew(w, h, index, true);
            }
        },

        SKEW_LEFT_MEARGE {
            @Override
            public Bitmap getMask(int w, int h, int index) {
                return drawSkew(w, h, index, false);
            }
        };

        public abstract Bitmap getMask(int w, int h, int index);
    }
}
