/*
 * Uses the given items, or fills them from the data pack's second preset folder when the list is
 * empty, and shows each font as "Aa". A relative title is resolved under StoragePaths.fontsDir. An
 * existing file gets its own typeface and a FilePathClickListener; a missing one gets the default
 * typeface and a FontDownloadClickListener for its position. DownloadTask saves a file into
 * fontsDir in the background, then dismisses progressDialog and rebinds every row so the new file
 * is picked up.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import listeners.FontPickerCallback;
import model.StickerItem;
import models.ThemeItem;
import storage.StoragePaths;

// The text editor's fonts: one "Aa" in each font; a font whose file is here is applied, another is downloaded first.
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
    public final Context context;
    public final FontPickerCallback pathListener;
    public final ArrayList<ThemeItem> items;
    public ProgressDialog progressDialog;

    public interface FontSelectionListener {
        void onFontSelected(String path);
    }

    public FontAdapter(Context context, FontPickerCallback pathListener, ArrayList<ThemeItem> items) {
        this.context = context;
        this.pathListener = pathListener;
        this.items = items;
        // The caller's list is filled in place, so it must be mutable. A list that is not empty is
        // used as given.
        if (items.isEmpty()) {
            // the fonts of the data pack (folder 1)
            for (StickerItem font : ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(1))) {
                ThemeItem item = new ThemeItem();
                // The sticker's path goes into title, which onBindViewHolder reads as a file path.
                item.title = font.path;
                items.add(item);
            }
        }
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setText("Aa");
        // The one-argument setTextSize uses sp, so this is 20sp, while the padding values are raw
        // pixels.
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        return new FontHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        File file = new File(items.get(position).title);
        // For example, "a.ttf" becomes fontsDir/a.ttf, while "/x/a.ttf" is used unchanged.
        if (!file.isAbsolute()) {
            file = new File(StoragePaths.fontsDir, items.get(position).title);
        }
        if (file.exists()) {
            ((TextView) holder.itemView).setTypeface(Typeface.createFromFile(file));
            holder.itemView.setOnClickListener(new FilePathClickListener(this, file));
        } else {
            ((TextView) holder.itemView).setTypeface(Typeface.DEFAULT);
            // The position is captured at bind time, and a recycled row gets a new listener on its
            // next bind.
            holder.itemView.setOnClickListener(new FontDownloadClickListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class FontHolder extends RecyclerView.ViewHolder {
        FontHolder(TextView view) {
            super(view);
        }
    }

    // Downloads a font file into the fonts folder, then shows the list again.
    public final class DownloadTask extends AsyncTask<String, Void, File> {
        public final Context context;

        public DownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... urls) {
            try {
                URL url = new URL(urls[0]);
                StoragePaths.fontsDir.mkdirs();
                // The file is named after the URL path's last segment; for example, a URL ending
                // in /fonts/b.ttf saves as fontsDir/b.ttf and replaces any file of that name.
                File file = new File(StoragePaths.fontsDir, new File(url.getPath()).getName());
                // try-with-resources closes both streams even when the copy throws. The data is
                // copied in 8 KB chunks.
                try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
                return file;
            } catch (Exception e) {
                // Any failure, whether a bad URL, a network error or a disk error, yields null,
                // and onPostExecute handles null the same way as a file.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // progressDialog is the adapter's field, so it must be set before the task runs. It is
            // dismissed whether or not the download worked.
            progressDialog.dismiss();
            // Rebinding checks each file again, so a downloaded font switches its row to its own
            // typeface and to the select listener.
            notifyDataSetChanged();
        }
    }
}
