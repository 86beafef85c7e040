/*
 * Carries the settings for writing one image out: target width and height, compression format and
 * quality, file name, output directory and a triple of ints.
 */
package imageexport;

import android.graphics.Bitmap;

public final class ExportParams {
    public int height;
    public String nameFile;
    public String outDir;
    public Bitmap.CompressFormat outFormat;
    public int outQuality;
    public IntTriple outSize;
    public int width;

    public ExportParams(int outWidth, int outHeight, Bitmap.CompressFormat outFormat, int outQuality, String nameFile_, String outDir, IntTriple original) {

        width = outWidth;
        height = outHeight;
        this.outFormat = outFormat;
        this.outQuality = outQuality;
        nameFile = nameFile_;
        this.outDir = outDir;
        outSize = original;
    }
}
