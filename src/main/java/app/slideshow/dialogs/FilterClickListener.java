/*
 * Handles a tap on a filter cell by choosing, applying and, when needed, downloading a filter
 * image. A tap on the cell that is already checked does nothing. Position 0 resets to
 * app.cachePath and deletes StoragePaths.filterFile. Any other entry applies its local copy when
 * the bound file exists. Otherwise Glide fetches item.path as a Bitmap, which is written as a PNG
 * into the temp filter directory and then applied. Each successful branch updates the static
 * MyApplication.filterImagePath, calls setFilterImage on the activity, sets app.filterImageName
 * and refreshes the adapter so the highlight moves.
 */
package app.slideshow.dialogs;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import model.FilterEntry;
import storage.StoragePaths;

import ir.brideren.photovideomaker.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final FilterAdapter.ThemeViewHolder holder;
    public final int position;
    public final FilterEntry item;
    public final File file;

    public FilterClickListener(FilterAdapter adapter, FilterAdapter.ThemeViewHolder holder, int position, FilterEntry item, File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.file = file;
    }

    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved before the prefix test.
     * Appending a separator stops a sibling such as /a/filters2 from passing as inside /a/filters.
     * The base directory itself returns false.
     */
    private static boolean isInsideDirectory(File base, File child) throws IOException {
        String basePath = base.getCanonicalPath();
        String childPath = child.getCanonicalPath();
        return childPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    @Override
    public final void onClick(View view) {
        // The bind step checks selectBox for the currently selected entry, so tapping that entry
        // again changes nothing.
        if (!this.holder.selectBox.isChecked()) {
            // Choosing "No Filter" points the filter at the cache path and removes the saved
            // filter file.
            if (this.position == 0) {
                MyApplication.filterImagePath = adapter.app.cachePath;
                adapter.activity.setFilterImage(MyApplication.filterImagePath);
                adapter.app.filterImageName = item.name;
                if (StoragePaths.filterFile.exists()) {
                    StoragePaths.filterFile.delete();
                }
                adapter.notifyDataSetChanged();
            } else if (!item.name.equals(adapter.activity.app.workPath) && !item.name.equalsIgnoreCase("")) {
                if (this.file.exists()) {
                    MyApplication.filterImagePath = this.file.getAbsolutePath();
                    adapter.activity.setFilterImage(MyApplication.filterImagePath);
                    // Taking the text after the last '/' gives the file's own name, which matches
                    // the name test in onBindViewHolder.
                    adapter.app.filterImageName = MyApplication.filterImagePath.substring(MyApplication.filterImagePath.lastIndexOf("/") + 1);
                    adapter.notifyDataSetChanged();
                } else {
                    MyApplication.filterImagePath = this.item.path;
                    // The dialog can be cancelled, but no cancel listener is set, so cancelling
                    // does not stop the Glide request.
                    final ProgressDialog dialog = ProgressDialog.show(adapter.activity, "Wait", "Downloading Filter");
                    dialog.setCancelable(true);
                    com.bumptech.glide.RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(adapter.activity).asBitmap().load(MyApplication.filterImagePath);
                    request.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public final void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                            // The dialog is dismissed first so it closes even if saving throws.
                            dialog.dismiss();
                            try {
                                if (!StoragePaths.tempFilterDir.exists()) {
                                    StoragePaths.tempFilterDir.mkdirs();
                                }
                                File localFile = new File(StoragePaths.tempFilterDir, item.name);
                                // The entry name can come from configured data, so the target file
                                // must resolve strictly inside the temp filter directory before
                                // anything is written.
                                if (!isInsideDirectory(StoragePaths.tempFilterDir, localFile)) {
                                    throw new IOException("Invalid filter name: " + item.name);
                                }
                                // Anything already at that name is removed through
                                // StoragePaths.deleteRecursive before the new file is written.
                                if (localFile.exists()) {
                                    StoragePaths.deleteRecursive(localFile);
                                }
                                // Try-with-resources closes the stream even when compress throws.
                                // PNG is lossless, so the quality value of 100 has no effect.
                                try (FileOutputStream out = new FileOutputStream(localFile)) {
                                    resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                                    out.flush();
                                }
                                System.gc();
                                MyApplication.filterImagePath = localFile.getAbsolutePath();
                                adapter.activity.setFilterImage(MyApplication.filterImagePath);
                                // Stored as the bare file name so that the bind-time name match
                                // highlights this cell.
                                adapter.app.filterImageName = localFile.getName();
                                if (StoragePaths.filterFile.exists()) {
                                    StoragePaths.filterFile.delete();
                                }
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                MyApplication.filterImagePath = adapter.app.workPath;
                                Toast.makeText(adapter.activity, "Can't load this Filter!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public final void onLoadCleared(Drawable drawable) {
                            dialog.dismiss();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(adapter.activity, "Can't load this Filter!", Toast.LENGTH_SHORT).show();
                            adapter.app.workPath = adapter.app.cachePath;
                            adapter.app.filterImageName = "";
                        }
                    });
                }
            }
        }
    }
}
