/*
 * Handles a tap on a frame cell in FrameAdapter; a tap on the cell that is already checked is
 * ignored. Position 0 removes the frame: it points at app.rootPath, stores "No Frame" in
 * projectPath and deletes StoragePaths.frameFile. Other entries apply their local file when it
 * exists. Otherwise previewPath is loaded through Glide into a FrameBitmapTarget, which saves and
 * applies the result.
 */
package app.slideshow.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import storage.StoragePaths;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame;

import java.io.File;

public final class FrameClickListener implements View.OnClickListener {
    public final FrameAdapter adapter;
    public final FrameAdapter.FrameViewHolder holder;
    public final int position;
    public final ObjectFrame frame;
    public final File file;

    public FrameClickListener(FrameAdapter adapter, FrameAdapter.FrameViewHolder holder, int position, ObjectFrame frame, File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.frame = frame;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        if (!this.holder.selectBox.isChecked()) {
            if (this.position == 0) {
                MyApplication.frameImagePath = adapter.app.rootPath;
                adapter.activity.setFrameImage(MyApplication.frameImagePath);
                adapter.app.projectPath = this.frame.fileName;
                if (StoragePaths.frameFile.exists()) {
                    StoragePaths.frameFile.delete();
                }
                adapter.notifyDataSetChanged();
            } else if (!this.frame.fileName.equals(adapter.activity.app.dataPath) && !this.frame.fileName.equalsIgnoreCase("")) {
                if (this.file.exists()) {
                    MyApplication.frameImagePath = this.file.getAbsolutePath();
                    adapter.activity.setFrameImage(MyApplication.frameImagePath);
                    // The text after the last '/' equals the file's name, which matches the
                    // adapter's highlight check.
                    adapter.app.projectPath = MyApplication.frameImagePath.substring(MyApplication.frameImagePath.lastIndexOf("/") + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    // frameImagePath holds the download source only until FrameBitmapTarget
                    // replaces it with the saved file or with app.dataPath.
                    MyApplication.frameImagePath = this.frame.previewPath;
                    ProgressDialog dialog = ProgressDialog.show(adapter.activity, "Wait", "Downloading Frame");
                    dialog.setCancelable(true);
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(adapter.activity).asBitmap().load(MyApplication.frameImagePath);
                    request.into(new FrameBitmapTarget(adapter, dialog, frame));
                }
            }
        }
    }
}
