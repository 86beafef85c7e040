/*
 * Holds the app's working folders and files, all resolved under MyApplication.storageDir when the
 * class first loads. It also has helpers to copy a raw resource, delete file trees, format
 * durations and build per-image temp folders. The static initializer builds File objects but
 * creates only tempDir, its .temp_vid child and the landscape and portrait frame folders; the
 * others stay plain paths here. deleteTempFiles hands each child of tempDir to a FileDeleteThread,
 * which calls deleteRecursive.
 */
package storage;

import android.annotation.SuppressLint;
import android.content.Context;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public final class StoragePaths {
    public static final File cacheDir;
    public static final File changeMusicDir;
    public static final File cropAudioDir;
    public static final File cropImageDir;
    public static final File filterFile;
    public static final File fontsDir;
    public static final File outputDir;
    public static final File frameFile;
    public static File appRoot;
    public static File storageRoot;
    public static final File tempAudioDir;
    public static final File tempDir;
    public static final File tempEffects1Dir;
    public static final File tempEffects2Dir;
    public static final File tempEffects3Dir;
    public static final File tempFilterDir;
    public static final File tempFrameLandscapeDir;
    public static final File tempFramePortraitDir;
    public static final File tempFrameSquareDir;
    public static final File selfieVideosDir;
    public static final File selfieImagesDir;

    static {
        // storageDir is dereferenced here, so it must be set before anything touches this class;
        // otherwise class initialization fails with a NullPointerException.
        MyApplication.storageDir.getAbsolutePath();
        storageRoot = MyApplication.storageDir;
        appRoot = new File(storageRoot, "V328VideoMaker");

        tempDir = new File(appRoot, "temp1");
        cacheDir = new File(appRoot, ".cache");

        new File(appRoot, "maskingphoto");
        new File(appRoot, "projectvideo");
        selfieVideosDir = new File(appRoot, "selfie/videos");
        selfieImagesDir = new File(appRoot, "selfie/images");
        cropImageDir = new File(appRoot, "CropIMG");
        fontsDir = new File(appRoot, "fonts");
        tempAudioDir = new File(appRoot, ".temp_audio");
        cropAudioDir = new File(appRoot, "CropAudio");
        changeMusicDir = new File(appRoot, "ChangeVideoMusic");
        outputDir = new File(appRoot, "VideoMaker");
        new File(appRoot, ".temp_mp4");
        File tempVideoDir = new File(tempDir, ".temp_vid");

        tempFrameLandscapeDir = new File(appRoot, ".temp_frame_landscape");
        tempFramePortraitDir = new File(appRoot, ".temp_frame_portrait");
        tempFrameSquareDir = new File(appRoot, ".temp_frame_square");
        tempFilterDir = new File(appRoot, ".temp_filter");
        new File(appRoot, ".temp_backgrounds");
        tempEffects1Dir = new File(appRoot, ".temp_effects1");
        tempEffects2Dir = new File(appRoot, ".temp_effects2");
        tempEffects3Dir = new File(appRoot, ".temp_effects3");

        System.getenv("EXTERNAL_STORAGE");
        System.getenv("SECONDARY_STORAGE");
        frameFile = new File(appRoot, ".frame.png");
        filterFile = new File(appRoot, ".filter.png");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (!tempVideoDir.exists()) {
            tempVideoDir.mkdirs();
        }
        if (!tempFrameLandscapeDir.exists()) {
            tempFrameLandscapeDir.mkdirs();
        }
        if (!tempFramePortraitDir.exists()) {
            tempFramePortraitDir.mkdirs();
        }
    }

    public static void ensureDir(Context context, String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String copyTransparentResource(Context context, String outputPath) {
        try {
            InputStream input = context.getResources().openRawResource(R.raw.tranferent);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(outputPath);
            } catch (Exception exception) {
                input.close();
                throw exception;
            }
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    // Copies in 1 KB chunks until read returns 0 or -1; the finally block closes
                    // both streams even if a write throws.
                    int read = input.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } finally {
                input.close();
                fileOutputStream.close();
            }
            new File(outputPath).exists();
        } catch (Exception exception) {
            // Any failure is printed and returns null, so callers can tell that the copy failed.
            exception.printStackTrace();
            return null;
        }
        return outputPath;
    }

    /**
     * Deletes children before the directory itself so it is empty when delete runs. The result
     * reflects only the given file: false for null or a missing path. A failed child delete shows
     * up only as the parent's delete failing.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null) {
            return false;
        }
        boolean deleted = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    for (File child : children) {
                        child.length();
                        deleteRecursive(child);
                    }
                }
                file.length();
                deleted = file.delete();
            } else {
                file.length();
                deleted = file.delete();
            }
        }
        return deleted;
    }

    public static final class FileDeleteThread extends Thread {
        public final File file;

        public FileDeleteThread(File file) {
            this.file = file;
        }

        @Override
        public final void run() {
            StoragePaths.deleteRecursive(this.file);
        }
    }

    /**
     * Starts one FileDeleteThread per direct child of tempDir and returns at once without waiting;
     * tempDir itself is kept.
     */
    public static void deleteTempFiles() {
        if (tempDir.length() > 0) {
            for (File child : tempDir.listFiles()) {
                new FileDeleteThread(child).start();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))});
    }

    /**
     * Returns tempDir/dirName/IMG_nnn with the index padded to at least three digits, creating
     * both folders if missing: index 7 gives IMG_007 and 1234 gives IMG_1234. mkdirs results are
     * not checked.
     */
    public static File getImageDir(String dirName, int index) {
        File tempDirectory = new File(tempDir, dirName);
        if (!tempDirectory.exists()) {
            tempDirectory.mkdirs();
        }
        File imageDir = new File(tempDirectory, String.format("IMG_%03d", new Object[]{Integer.valueOf(index)}));
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        return imageDir;
    }
}
