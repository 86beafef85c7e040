package tasks;

import android.view.View;

import app.ads.AdsManager;
import app.slideshow.IndexComparator;
import app.slideshow.dialogs.EffectAdapter;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.syroza.selectdata.model.ConstantValues;

import util.ToastHelper;

import model.EffectItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class EffectUnzipper {


    public MyApplication app;


    public File targetDir;


    public EffectAdapter listener;
    public String folder;

    public PreviewActivity activity;


    public EffectUnzipper(PreviewActivity activity, EffectAdapter listener, String name) {
        this.activity = activity;
        this.listener = listener;
        this.folder = name;
        app = MyApplication.instance;

        final AdsManager adsManager = new AdsManager(activity);
        adsManager.loadAppnextInterstitial();
    }


    public final void finishLoading(File downloadLocation) {
        MyApplication.isEffectLoading = false;
        // Nothing found: the extracted folder is deleted, the loader hidden and an error is shown;
        // neither the listener nor the activity is called.
        if (app.effectFrames.size() == 0) {
            deleteRecursively(downloadLocation);
            activity.effectLoaderView.setVisibility(View.GONE);
            ToastHelper.show(activity, "Error!");
        } else {

            // Sort by the number taken from each name, so "d2" comes before "d10", unlike string
            // order.
            Collections.sort(app.effectFrames, IndexComparator.INSTANCE);

            for (int i = 0; i < app.effectFrames.size(); i++) {
                final String itemName = app.effectFrames.get(i).name;
            }

            listener.refresh();
            MyApplication.needsReload = true;
            activity.applyImageEffects(app.effectFrames);
        }
    }


    /**
     * Walks depth-first and appends one EffectItem per accepted file to app.effectFrames.
     */
    public final void scanImages(File folder) {
        // listFiles is null when the path is not a readable directory; the scan then stops here.
        if (folder.listFiles() == null)
            return;
        for (final File file : folder.listFiles()) {
            if (file.isDirectory()) {
                scanImages(file);
            } else {
                // Entries that are not regular files pass; regular files must look like images
                if (!(file.isFile() && !isImage(file))) {
                    String fileName = file.getName().replaceFirst("\\.[^.]*$", "");

                    // Names containing "thumb", and names that are not digits once every "d" is
                    // removed, are skipped and never listed.
                    if (!fileName.contains("thumb") && fileName.replace("d", "").matches("\\d+")) {
                        EffectItem item = new EffectItem();
                        item.name = fileName;
                        // The name without its extension and every "d" parses as an int, e.g.
                        // "d12.png" gives 12.
                        item.index = Integer.parseInt(fileName.replace("d", ""));
                        item.path = file.getAbsolutePath();
                        item.previewPath = file.getAbsolutePath();
                        app.effectFrames.add(item);
                    }
                }
            }
        }
    }


    private boolean isImage(File file) {
        final String fileName = file.getName();

        // Hidden names and zero-length files never count as images.
        if (fileName.startsWith(".") || file.length() == 0) {
            return false;
        }

        for (int i = 0; i < ConstantValues.imageExtensions.size(); i++) {
            if (fileName.endsWith(ConstantValues.imageExtensions.get(i))) {
                return true;
            }
        }

        return false;
    }


    /**
     * Decompresses a zip file; entries are resolved against the parent folder of {@code temp}.
     * Afterwards the images under {@code temp} are scanned and handed on.
     *
     * @throws IOException
     */
    public final void unzip(File zipFile, File temp) throws IOException {

        int size;
        int bufferSize = 8192;
        byte[ ] buffer = new byte[ bufferSize];
        File baseDir = temp.getParentFile();
        String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        try (final ZipInputStream in =
                     new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile), bufferSize)))
        {

            for (ZipEntry ze; (ze = in.getNextEntry()) != null; ) {

                File recreate = new File(baseDir, ze.getName());
                String entryPath = recreate.getCanonicalPath();
                // Canonical paths resolve "..", so an entry landing outside the parent of temp
                // aborts the whole extraction; files written before it remain.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator))
                    throw new IOException("Zip entry outside target folder: " + ze.getName());

                // A file entry needs its parent folder created, because a zip need not list
                // directory entries separately.
                File dir = ze.isDirectory() ? recreate : recreate.getParentFile();

                // The isDirectory check comes first because mkdirs returns false for a folder that
                // already exists.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;

                try (final FileOutputStream fout = new FileOutputStream(recreate)) {
                    // read returns -1 at the end of the current entry, so this copies exactly one
                    // entry.
                    while ((size = in.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }

                }

            }
        }



        // A fresh list is installed before scanning, since scanImages only appends to
        // app.effectFrames.
        app.effectFrames = new ArrayList<>();
        app.effectFrames.clear();

        scanImages(temp);
        finishLoading(temp);
    }

    /**
     * Children go first, because File.delete fails on a non-empty directory.
     */
    public final void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }

        file.delete();
    }

}
