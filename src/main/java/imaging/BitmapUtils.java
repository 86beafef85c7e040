package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class BitmapUtils {

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    // Scales the bitmap to fit inside width x height, keeping its aspect ratio.
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // A width x height frame: the original stretched over the whole frame and darkened as the
    // background, with the fitted photo centred on it.
    public static Bitmap composeFrame(Bitmap original, Bitmap resized, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(scaleBitmap(original, width, height), 0, 0, paint);
        canvas.drawColor(Color.argb(160, 0, 0, 0));
        canvas.drawBitmap(resized, (width - resized.getWidth()) / 2f, (height - resized.getHeight()) / 2f, paint);
        return frame;
    }
}
