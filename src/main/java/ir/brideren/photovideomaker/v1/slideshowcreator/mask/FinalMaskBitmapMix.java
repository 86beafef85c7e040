/*
 * Renders single frames of two-image slideshow transitions: each EFFECT constant blends an
 * outgoing and an incoming bitmap into a fresh width-by-height ARGB bitmap for a given frame
 * index. All effects share static state: one Matrix, one Paint whose alpha is rewritten before
 * each draw, and per-frame scale and alpha tables sized from MyApplication.frameDuration. The
 * tables start empty, so an effect's initBitmaps must run after frameDuration is set and before
 * its getMask; each getMask clamps the frame index to 0..frameDuration and looks its values up by
 * it. The rotate and slide variants delegate to rotateLayers and slideLayers with different
 * pivots, step sizes and flags.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import ir.brideren.photovideomaker.MyApplication;

import java.util.ArrayList;
import java.util.Objects;

import drawing.BitmapDrawer;

public final class FinalMaskBitmapMix {

    /**
     * Used for every bitmap draw here; each initBitmaps replaces it with a fresh identity Matrix.
     */
    public static Matrix matrix = new Matrix();
    /**
     * Every effect shares this paint: the effects set its alpha right before each drawBitmap, and
     * the last value stays set after a call returns.
     */
    public static final Paint paint;
    /**
     * Zoom factor per frame, indexed 0..frameDuration, filled by initScales; empty until then.
     */
    public static ArrayList<Float> scales;
    /**
     * Opacity per frame in 0..255, indexed 0..frameDuration, filled by initAlphas; reading index n
     * and frameDuration - n gives a falling and a rising value for the same frame.
     */
    public static ArrayList<Integer> alphas;
    /**
     * Working values for the two table builders; after a rebuild they hold the last entry
     * computed.
     */
    public static float scale;
    public static float step;
    public static int alpha;

    static {
        // The colour is transparent, but for bitmap draws only the paint's alpha matters, and
        // setAlpha overwrites it before each draw.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        FinalMaskBitmapMix.scales = new ArrayList<Float>();
        FinalMaskBitmapMix.alphas = new ArrayList<Integer>();
        FinalMaskBitmapMix.scale = 1.0f;
        FinalMaskBitmapMix.step = 0.002f;
        FinalMaskBitmapMix.alpha = 255;
        FinalMaskBitmapMix.paint.setColor(Color.TRANSPARENT);
        FinalMaskBitmapMix.paint.setAntiAlias(true);
        FinalMaskBitmapMix.paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    // Fills one scale factor per frame; the increment doubles every frame.
    public static void initScales() {
        // A new list on every call, so rebuilding after frameDuration changes also resizes the
        // table.
        FinalMaskBitmapMix.scales = new ArrayList<Float>();
        FinalMaskBitmapMix.scales.clear();
        final float n = 1.0f;
        FinalMaskBitmapMix.scale = n;
        // Both accumulators are reset here so that repeated calls produce the same table.
        FinalMaskBitmapMix.step = 0.000025f;
        // Runs frameDuration + 1 times so every clamped index has an entry; entry k is about 1 +
        // 0.000025 × (2^(k+1) − 1). With frameDuration 3 the list is 1.000025, 1.000075, 1.000175,
        // 1.000375: the zoom barely moves early and climbs steeply near the end.
        for (int i = 0; i <= (int)MyApplication.frameDuration; ++i) {
            FinalMaskBitmapMix.scale += FinalMaskBitmapMix.step;
            FinalMaskBitmapMix.scales.add(FinalMaskBitmapMix.scale);
            FinalMaskBitmapMix.step += FinalMaskBitmapMix.step;
        }
    }

    // Fills one alpha value per frame, fading linearly from 255 down to 0.
    public static void initAlphas() {
        FinalMaskBitmapMix.alphas = new ArrayList<Integer>();
        FinalMaskBitmapMix.alphas.clear();
        FinalMaskBitmapMix.alpha = 255;
        // size counts down from frameDuration to 0, giving frameDuration + 1 entries; the entry
        // added when size has a given value sits at index k = frameDuration − size.
        int size = (int)MyApplication.frameDuration;
        while (size >= 0) {
            // Integer math: entry k = 255 − 255·(k+1)/frameDuration, truncated. With frameDuration
            // 10, k=0 gives 230, k=9 gives 0, and k=10 gives −25, which the clamp turns into 0. A
            // frameDuration that casts to 0 makes this divide throw ArithmeticException.
            FinalMaskBitmapMix.alpha = 255 - 255 * ((int)MyApplication.frameDuration - size + 1) / (int)MyApplication.frameDuration;
            if (FinalMaskBitmapMix.alpha <= 0) {
                FinalMaskBitmapMix.alpha = 0;
            }
            FinalMaskBitmapMix.alphas.add(FinalMaskBitmapMix.alpha);
            Objects.toString(FinalMaskBitmapMix.alphas.get((int)MyApplication.frameDuration - size));
            --size;
        }
    }

    /**
     * Draws bitmap2 opaque as the background, then bitmap on top, faded by alphas[n], zoomed about
     * the centre (n4/2, n5/2) by scales[n], and rotated. n is the frame, (n2, n3) an optional
     * second pivot, and n4 × n5 the frame size. Every transform sits between save and restore, so
     * the caller's canvas matrix is unchanged afterwards.
     */
    public static void rotateLayers(final Bitmap bitmap, final Bitmap bitmap2, final Canvas canvas, int n, final int n2, final int n3, final int n4, final int n5) {
        canvas.save();
        // The clamp keeps n a valid index into both tables, which hold frameDuration + 1 entries
        // each.
        if (n < 0) {
            n = 0;
        }
        if (n > (int)MyApplication.frameDuration) {
            n = (int)MyApplication.frameDuration;
        }
        final int intValue = FinalMaskBitmapMix.alphas.get(n);
        int n6 = intValue;
        if (intValue < 0) {
            n6 = 0;
        }
        FinalMaskBitmapMix.alphas.get((int)MyApplication.frameDuration - n).intValue();
        final float floatValue = FinalMaskBitmapMix.scales.get(n);
        float n7 = floatValue;
        // Keeps the zoom at 1 or more, so the top layer is never drawn smaller than its natural
        // size.
        if (floatValue <= 1.0f) {
            n7 = 1.0f;
        }
        Objects.toString(FinalMaskBitmapMix.alphas.get(n));
        final int n8 = n4 / 2;
        final int n9 = n5 / 2;
        // scale(1, 1) and translate(0, 0) leave the canvas as it was, so the background is drawn
        // untransformed at the origin.
        canvas.scale(1.0f, 1.0f, (float)n8, (float)n9);
        canvas.translate(0.0f, 0.0f);
        FinalMaskBitmapMix.paint.setAlpha(255);
        canvas.rotate(0.0f);
        canvas.drawBitmap(bitmap2, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        // The alpha is set only after the background draw, so only the top layer fades.
        FinalMaskBitmapMix.paint.setAlpha(n6);
        canvas.scale(n7, n7, (float)n8, (float)n9);
        int n10;
        // The base rotation about the canvas origin grows 5 degrees per frame and stops at 120:
        // frame 10 gives 50, and frame 30 gives 150, capped to 120.
        if ((n10 = n * 5) > 120) {
            n10 = 120;
        }
        canvas.rotate((float)n10);
        // Only a pivot of exactly (0, 0) skips the second rotation. Any other pivot, including (0,
        // n5), adds n·10 degrees around (n2, n3) in the already scaled and rotated canvas space;
        // frame 4 adds 40 degrees.
        if (n2 == 0 && n3 == 0) {
            canvas.translate(0.0f, 0.0f);
        }
        else {
            canvas.rotate((float)(n * 10), (float)n2, (float)n3);
        }
        canvas.drawBitmap(bitmap, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        canvas.restore();
    }

    /**
     * Draws two stacked layers with optional fades and moves the upper one by a per-frame step. n
     * is the frame, (n2, n3) the x and y step in pixels per frame (0 disables that axis), and n4 ×
     * n5 the frame size. With b3 the outgoing bitmap moves from the origin toward the bottom-right
     * over bitmap2; without it the incoming bitmap2 moves from an offset position back to the
     * origin over bitmap. b and b2 turn on the fades of the lower and upper layer.
     */
    public static void slideLayers(final Bitmap bitmap, final Bitmap bitmap2, final Canvas canvas, int n, int n2, int n3, final boolean b, final boolean b2, final boolean b3, int n4, int n5) {
        canvas.save();
        if (n < 0) {
            n = 0;
        }
        if (n > (int)MyApplication.frameDuration) {
            n = (int)MyApplication.frameDuration;
        }
        final int intValue = FinalMaskBitmapMix.alphas.get(n);
        int n6 = intValue;
        if (intValue < 0) {
            n6 = 0;
        }
        // The mirror lookup rises from alphas[frameDuration] at frame 0 while alphas[n] falls
        // toward 0, giving a crossfade pair.
        final int intValue2 = FinalMaskBitmapMix.alphas.get((int)MyApplication.frameDuration - n);
        int n7 = intValue2;
        if (intValue2 < 0) {
            n7 = 0;
        }
        FinalMaskBitmapMix.scales.get(n).floatValue();
        Objects.toString(FinalMaskBitmapMix.alphas.get(n));
        canvas.translate(0.0f, 0.0f);
        // The lower layer fades in only when both b and b3 are set; in every other combination it
        // is drawn opaque.
        if (b) {
            if (b3) {
                FinalMaskBitmapMix.paint.setAlpha(n7);
            }
            else {
                FinalMaskBitmapMix.paint.setAlpha(255);
            }
        }
        else {
            FinalMaskBitmapMix.paint.setAlpha(255);
        }
        // b3 sets the stacking order: outgoing over incoming when true, incoming over outgoing
        // when false.
        if (b3) {
            canvas.drawBitmap(bitmap2, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        }
        else {
            canvas.drawBitmap(bitmap, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        }
        // Under b2 the upper layer fades: with b3 the outgoing top fades out through alphas[n];
        // without b3 the incoming top fades in through alphas[frameDuration − n].
        if (b2) {
            if (b3) {
                FinalMaskBitmapMix.paint.setAlpha(n6);
            }
            else {
                FinalMaskBitmapMix.paint.setAlpha(n7);
            }
        }
        else {
            FinalMaskBitmapMix.paint.setAlpha(255);
        }
        if (b3) {
            // The offset grows by step × frame and is capped at the frame size, so the outgoing
            // layer ends fully past the right or bottom edge. Example: width 1080, frameDuration
            // 30, step 1080/30 + 10 = 46; frame 20 gives 920, and frame 24 gives 1104, capped to
            // 1080.
            n2 *= n;
            if (n2 > n4) {
                n2 = n4;
            }
            n3 *= n;
            if (n3 > n5) {
                n3 = n5;
            }
        }
        else {
            // The offset shrinks from the frame size toward 0. In the same example, frame 10 gives
            // 1080 − 460 = 620, and frame 24 gives −24, clamped to 0, so the incoming layer rests
            // in place from frame 24 on. A zero step keeps that axis at 0 instead of at the full
            // width or height.
            if ((n4 -= n2 * n) <= 0) {
                n4 = 0;
            }
            if (n2 == 0) {
                n2 = 0;
            }
            else {
                n2 = n4;
            }
            if ((n5 -= n * n3) <= 0) {
                n5 = 0;
            }
            if (n3 == 0) {
                n3 = 0;
            }
            else {
                n3 = n5;
            }
        }
        // One translate applies both offsets, and it affects only the upper layer because the
        // lower one is already drawn.
        canvas.translate((float)n2, (float)n3);
        if (b3) {
            canvas.drawBitmap(bitmap, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        }
        else {
            canvas.drawBitmap(bitmap2, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
        }
        canvas.restore();
    }

    /**
     * Each constant supplies its own getMask and initBitmaps. The label passed to the constructor
     * is a display name and need not match the constant's name.
     */
    public enum EFFECT {

        StaticOverLay("StaticOverLay") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, int index, final int n, final int n2) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n, n2, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap3);
                final Matrix matrix = FinalMaskBitmapMix.matrix;
                canvas.save();
                if (index < 0) {
                    index = 0;
                }
                int n3 = index;
                if (index > (int)MyApplication.frameDuration) {
                    n3 = (int)MyApplication.frameDuration;
                }
                // From here on, index holds the falling alpha rather than the frame; n3 keeps the
                // clamped frame.
                index = FinalMaskBitmapMix.alphas.get(n3);
                if (index < 0) {
                    index = 0;
                }
                int n4;
                if ((n4 = FinalMaskBitmapMix.alphas.get((int)MyApplication.frameDuration - n3)) < 0) {
                    n4 = 0;
                }
                FinalMaskBitmapMix.paint.setAlpha(n4);
                BitmapDrawer.drawBitmap(1, canvas, bitmap2, FinalMaskBitmapMix.matrix);
                FinalMaskBitmapMix.paint.setAlpha(index);
                canvas.drawBitmap(bitmap, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
                canvas.restore();
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        ScaleOverlay("ScaleOverlay") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap3);
                final Matrix matrix = FinalMaskBitmapMix.matrix;
                canvas.save();
                if (n < 0) {
                    n = 0;
                }
                int n4 = n;
                if (n > (int)MyApplication.frameDuration) {
                    n4 = (int)MyApplication.frameDuration;
                }
                int intValue = FinalMaskBitmapMix.alphas.get(n4);
                if (intValue < 0) {
                    intValue = 0;
                }
                FinalMaskBitmapMix.alphas.get((int)MyApplication.frameDuration - n4).intValue();
                float floatValue = FinalMaskBitmapMix.scales.get(n4);
                if (floatValue <= 1.0f) {
                    floatValue = 1.0f;
                }
                Objects.toString(FinalMaskBitmapMix.alphas.get(n4));
                final int n6 = n2 / 2;
                final int n7 = n3 / 2;
                canvas.scale(1.0f, 1.0f, (float)n6, (float)n7);
                canvas.translate(0.0f, 0.0f);
                FinalMaskBitmapMix.paint.setAlpha(255);
                canvas.drawBitmap(bitmap2, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
                canvas.scale(floatValue, floatValue, (float)n6, (float)n7);
                canvas.translate(0.0f, 0.0f);
                FinalMaskBitmapMix.paint.setAlpha(intValue);
                canvas.drawBitmap(bitmap, FinalMaskBitmapMix.matrix, FinalMaskBitmapMix.paint);
                canvas.restore();
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_1("Rotation 1") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, 0, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_2("Rotation 2") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, n2, n3, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_3("Rotation 3") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The second pivot is the frame centre, using integer halves of width and height.
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, n2 / 2, n3 / 2, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_4("Rotation 4") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The second pivot is the top-right corner (width, 0); a non-zero x is enough to
                // apply it.
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, n2, 0, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_5("Rotation 5") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The second pivot is the bottom-left corner (0, height); x is 0 but y is not, so
                // the second rotation still applies.
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, n3, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        Rotation_6("Rotation 6") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The second pivot is the top-centre point (width/2, 0).
                FinalMaskBitmapMix.rotateLayers(bitmap, bitmap2, new Canvas(bitmap3), n, n2 / 2, 0, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        SacleInOut("SCaleInOut") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap3);
                final Matrix matrix = FinalMaskBitmapMix.matrix;
                canvas.save();
                if (n < 0) {
                    n = 0;
                }
                if (n > (int)MyApplication.frameDuration) {
                    n = (int)MyApplication.frameDuration;
                }
                // First half zooms the outgoing image, second half the incoming one.
                if (n <= MyApplication.frameDuration / 2.0f) {
                    // The outgoing zoom grows with the frame. With frameDuration 30, frame 15
                    // (exactly half) still draws bitmap at scales[15].
                    final float floatValue = FinalMaskBitmapMix.scales.get(n);
                    // The pivot uses integer halves of width and height; a width of 1081 gives
                    // 540.
                    canvas.scale(floatValue, floatValue, n2 / 2, n3 / 2);
                    canvas.translate(0.0f, 0.0f);
                    BitmapDrawer.drawBitmap(1, canvas, bitmap, FinalMaskBitmapMix.matrix);
                }
                if (n > MyApplication.frameDuration / 2.0f) {
                    float floatValue2 = 1.0f;
                    float n4;
                    // The mirror index makes the incoming zoom shrink toward 1: frame 16 uses
                    // scales[14], and frame 30 uses scales[0], about 1.000025.
                    if ((n4 = FinalMaskBitmapMix.scales.get((int)MyApplication.frameDuration - n)) <= 1.0f) {
                        n4 = floatValue2;
                    }
                    canvas.scale(n4, n4, n2 / 2, n3 / 2);
                    canvas.translate(0.0f, 0.0f);
                    BitmapDrawer.drawBitmap(1, canvas, bitmap2, FinalMaskBitmapMix.matrix);
                }
                canvas.restore();
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
            }
        },

        TranserLeftToRight1("Left right 1") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, 0, true, true, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight2("Left right 2") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The same crossfade, sliding down: only the y step is set.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, (int)(n3 / MyApplication.frameDuration) + 10, true, true, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight3("Left right 3") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // Both steps are set, so the outgoing layer moves diagonally toward the
                // bottom-right while crossfading.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, (int)(n3 / MyApplication.frameDuration) + 10, true, true, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight4("Left right 4") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // A slide right with no fades: b and b2 false keep both layers opaque, and the
                // incoming image is uncovered as the outgoing one moves off.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, 0, false, false, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight5("Left right 5") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // An opaque slide downward: only the y step is set and neither layer fades.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, (int)(n3 / MyApplication.frameDuration) + 10, false, false, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight6("Left right 6") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // An opaque diagonal slide of the outgoing layer toward the bottom-right.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, (int)(n3 / MyApplication.frameDuration) + 10, false, false, true, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight7("Left right 7") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // b3 false swaps the roles: the incoming image starts one frame height down, past
                // the bottom edge, and rises to 0 over the opaque outgoing one, fading in through
                // the mirror alpha.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, (int)(n3 / MyApplication.frameDuration) + 10, true, true, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight8("Left right 8") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The incoming image slides in from past the right edge while fading in.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, 0, true, true, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight9("Left right 9") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The incoming image enters diagonally from beyond the bottom-right corner while
                // fading in.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, (int)(n3 / MyApplication.frameDuration) + 10, true, true, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight10("Left right 10") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The incoming image slides in from the right, fully opaque.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, 0, false, false, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight11("Left right 11") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The incoming image rises in from below, fully opaque.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, 0, (int)(n3 / MyApplication.frameDuration) + 10, false, false, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        },

        TranserLeftToRight12("Left right 12") {
            @Override
            public Bitmap getMask(final Bitmap bitmap, final Bitmap bitmap2, final int n, final int n2, final int n3) {
                final Bitmap bitmap3 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
                // The incoming image enters diagonally from the bottom-right, fully opaque.
                FinalMaskBitmapMix.slideLayers(bitmap, bitmap2, new Canvas(bitmap3), n, (int)(n2 / MyApplication.frameDuration) + 10, (int)(n3 / MyApplication.frameDuration) + 10, false, false, false, n2, n3);
                return bitmap3;
            }

            @Override
            public void initBitmaps(final Bitmap bitmap, final Bitmap bitmap2) {
                FinalMaskBitmapMix.matrix = new Matrix();
                initScales();
                initAlphas();
            }
        };

        /**
         * The display label given to the constructor, such as "Left right 4" or "SCaleInOut".
         */
        public String name;

        /**
         * Returns a newly created width × height ARGB_8888 bitmap for the frame index, clamped to
         * 0..frameDuration. initBitmaps must first fill the tables this effect reads, or the list
         * lookups throw IndexOutOfBoundsException.
         */
        public abstract Bitmap getMask(final Bitmap from, final Bitmap to, final int index, final int width, final int height);

        /**
         * Resets the shared matrix and rebuilds the tables this effect reads from the current
         * frameDuration. The tables are static, so this also replaces the ones any other effect
         * built.
         */
        public abstract void initBitmaps(final Bitmap from, final Bitmap to);

        private EFFECT(final String name) {
            this.name = name;
        }

        public void drawText(final Canvas canvas) {
            final Paint paint = new Paint();
            paint.setTextSize(50.0f);
            paint.setColor(Color.TRANSPARENT);
        }
    }
}
