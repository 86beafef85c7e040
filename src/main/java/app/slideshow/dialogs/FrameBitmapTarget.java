/*
 * Receives a downloaded frame bitmap from Glide, saves it as a PNG named after the frame under the
 * adapter's framesPath, and applies it to the preview. On success it updates the static
 * frameImagePath, calls setFrameImage, records the file name in app.projectPath, deletes
 * StoragePaths.frameFile and refreshes the adapter so the new cell is highlighted.
 */
package app.slideshow.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import storage.StoragePaths;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FrameBitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final FrameAdapter adapter;
    public final ProgressDialog dialog;
    public final ObjectFrame frame;

    public FrameBitmapTarget(FrameAdapter adapter, ProgressDialog dialog, ObjectFrame frame) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.frame = frame;
    }

    /**
     * Canonical paths resolve "..", "." and symlinks. The added separator makes the base itself
     * and any sibling sharing its prefix both fail the check.
     */
    private static boolean isInsideDirectory(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    @Override
    public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Dismissed before saving so the dialog closes even if saving throws.
        dialog.dismiss();
        try {
            File localFile = new File(adapter.framesPath);
            if (!localFile.exists()) {
                localFile.mkdirs();
            }
            File localFile2 = new File(adapter.framesPath, frame.fileName);
            // The frame name can come from configuration, so the file must resolve strictly inside
            // framesPath.
            if (!isInsideDirectory(localFile, localFile2)) {
                throw new IOException("Invalid frame name: " + frame.fileName);
            }
            // Opening the stream truncates any existing file of the same name; PNG ignores the
            // quality value of 100.
            try (FileOutputStream out = new FileOutputStream(localFile2)) {
                resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            System.gc();
            MyApplication.frameImagePath = localFile2.getAbsolutePath();
            adapter.activity.setFrameImage(MyApplication.frameImagePath);
            // The bare name matches the highlight check in FrameAdapter.onBindViewHolder.
            adapter.app.projectPath = localFile2.getName();
            if (StoragePaths.frameFile.exists()) {
                StoragePaths.frameFile.delete();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.frameImagePath = adapter.app.dataPath;
            Toast.makeText(adapter.activity, "Can't load this Frame!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        dialog.dismiss();
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.activity, "Can't load this Frame!", Toast.LENGTH_SHORT).show();
        adapter.app.dataPath = adapter.app.rootPath;
        adapter.app.projectPath = "";
    }
}
