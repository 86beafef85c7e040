/*
 * Holds the built-in filter presets and a routine that bakes one preset into a new image file.
 * applyFilter decodes the source image and makes an EGL context current before creating the
 * GL-based CGE handler. It then runs the filter config and writes the result as a JPEG under
 * dataDir/EffectVideos. Finally it appends a copy of the source item, pointing at the new file, to
 * the shared MyApplication.themeImages list. The handler is released before the EGL helper, after
 * the write has either succeeded or hit a caught IO error.
 */
package app.filters;

import android.graphics.Bitmap;

import egl.EglHelper;
import imaging.BitmapUtils;
import app.media.ImageItem;

import ir.brideren.photovideomaker.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.wysaid.nativePort.CGEImageHandler;

public final class FilterUtils {
    /**
     * Writes a filtered JPEG copy of imageItem and appends a new ImageItem for it to
     * MyApplication.themeImages. config is a config string like those in PRESETS. If an IOException
     * is caught, nothing is added and the EGL helper is still released.
     */
    public static void applyFilter(ImageItem imageItem, String config) {
        // The folder is created on demand and the mkdirs result is not checked. If the folder
        // can't be made, the FileOutputStream below throws FileNotFoundException, which is caught,
        // and nothing is added.
        File folder = new File(MyApplication.dataDir.getAbsoluteFile(), "EffectVideos");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // %02d pads only values below 10, so a millisecond count like 1234567 gives
        // img_selected_with_filter_1234567.JPEG. Two calls in the same millisecond get the same
        // name, and the later one deletes the earlier file.
        File outputFile = new File(folder, String.format("img_selected_with_filter_%02d.JPEG", System.currentTimeMillis()));
        Bitmap load = BitmapUtils.loadBitmap(imageItem.path);
        EglHelper instance = EglHelper.create();
        // On failure the error code is read and discarded, and processing carries on.
        if (!instance.egl.eglMakeCurrent(instance.display, instance.surface, instance.surface, instance.context)) {
            instance.egl.eglGetError();
        }
        CGEImageHandler cGEImageHandler = new CGEImageHandler();
        cGEImageHandler.initWithBitmap(load);
        cGEImageHandler.setFilterWithConfig(config);
        cGEImageHandler.processFilters();
        try {
            if (outputFile.exists()) {
                outputFile.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            // Always encodes JPEG at quality 100, whatever the source format was.
            cGEImageHandler.getResultBitmap().compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.close();
            // The new item copies name, id, rotation, thumbnail, bucket, album and duration from
            // the source. Only path points at the filtered file, so the copy shares the source's
            // id and thumbnail.
            ImageItem imageItem2 = new ImageItem();
            imageItem2.name = imageItem.name;
            imageItem2.path = outputFile.getAbsolutePath();
            imageItem2.rotation = imageItem.rotation;
            imageItem2.thumbnail = imageItem.thumbnail;
            imageItem2.id = imageItem.id;
            imageItem2.bucket = imageItem.bucket;
            imageItem2.album = imageItem.album;
            imageItem2.duration = imageItem.duration;
            MyApplication.themeImages.add(imageItem2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Reached after the write succeeds or after a caught IO exception, but not if an unchecked
        // exception escapes earlier.
        cGEImageHandler.release();
        instance.release();
    }

    /**
     * Pairs a CGE filter config string with the label shown for it in the list.
     */
    public static final class FilterPreset {
        public String config;
        public String label;

        public FilterPreset(String str, String str2) {
            this.config = str;
            this.label = str2;
        }
    }

    public static final FilterPreset[] PRESETS = {new FilterPreset("", "Original"), new FilterPreset("@adjust lut filters/lut_1.jpg", "Lut 01"), new FilterPreset("@adjust lut filters/lut_2.jpg", "Lut 02"), new FilterPreset("@adjust lut filters/lut_3.jpg", "Lut 03"), new FilterPreset("@adjust lut filters/lut_4.jpg", "Lut 04"), new FilterPreset("@adjust lut filters/bright01.jpg", "Bright 01"), new FilterPreset("@adjust lut filters/bright02.jpg", "Bright 02"), new FilterPreset("@adjust lut filters/bright03.jpg", "Bright 03"), new FilterPreset("@adjust lut filters/bright05.jpg", "Bright 04"), new FilterPreset("@adjust lut filters/euro01.jpg", "Euro 01"), new FilterPreset("@adjust lut filters/euro02.jpg", "Euro 02"), new FilterPreset("@adjust lut filters/euro05.jpg", "Euro 03"), new FilterPreset("@adjust lut filters/euro04.jpg", "Euro 04"), new FilterPreset("@adjust lut filters/euro06.jpg", "Euro 05"), new FilterPreset("@adjust lut filters/euro07.jpg", "Euro 06"), new FilterPreset("@adjust lut filters/film01.jpg", "Film 01"), new FilterPreset("@adjust lut filters/film02.jpg", "Film 02"), new FilterPreset("@adjust lut filters/film03.jpg", "Film 03"), new FilterPreset("@adjust lut filters/film04.jpg", "Film 04"), new FilterPreset("@adjust lut filters/film05.jpg", "Film 05"), new FilterPreset("@adjust lut filters/lomo1.jpg", "Lomo 01"), new FilterPreset("@adjust lut filters/lomo2.jpg", "Lomo 02"), new FilterPreset("@adjust lut filters/lomo3.jpg", "Lomo 03"), new FilterPreset("@adjust lut filters/lomo4.jpg", "Lomo 04"), new FilterPreset("@adjust lut filters/lomo5.jpg", "Lomo 05"), new FilterPreset("@adjust lut filters/movie01.jpg", "Movie 01"), new FilterPreset("@adjust lut filters/movie02.jpg", "Movie 02"), new FilterPreset("@adjust lut filters/movie03.jpg", "Movie 03"), new FilterPreset("@adjust lut filters/movie04.jpg", "Movie 04"), new FilterPreset("@adjust lut filters/movie05.jpg", "Movie 05")};
}
