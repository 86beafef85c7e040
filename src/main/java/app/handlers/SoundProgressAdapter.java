/*
 * Serves two callback roles for one activity: color selection for the label activity and load
 * progress for the song editor. Each method casts the stored activity to its own class, so an
 * instance must be registered only for the callback that matches the activity it holds.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.mp3cutter.SoundFileUtils;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;
import progress.ExportProgress;
import app.ui.listeners.ColorSwatchAdapter;

import java.util.Objects;

// Forwards callbacks to the activity it was created for.
public final class SoundProgressAdapter implements SoundFileUtils.SoundLoadCallback, ColorSwatchAdapter.ColorListener {
    public final AppCompatActivity activity;

    public SoundProgressAdapter(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onColorSelected(int color) {
        AddLabelForVideoActivity host = (AddLabelForVideoActivity) this.activity;
        Bitmap bitmap = host.pickedBitmap;
        ImageView imageView = host.selectedImageView;
        ExportProgress.update(bitmap, imageView, color);
    }

    @Override
    public final boolean onLoadProgress(double fraction) {
        MainSongEdit host = (MainSongEdit) this.activity;
        Objects.requireNonNull(host);
        long doneTime = System.currentTimeMillis();
        // Update the dialog at most every 100 ms.
        if (doneTime - host.loadStartTime > 100L) {
            ProgressDialog dialog = host.progressDialog;
            double max = dialog.getMax();
            // The fraction is scaled onto the dialog range, e.g. max 100 and fraction 0.37 give
            // 37.
            int progressPos = (int) (max * fraction);
            dialog.setProgress(progressPos);
            host.loadStartTime = doneTime;
        }
        // The editor's isLoaded flag is returned to the loader on every call, whether or not the
        // dialog was updated.
        return host.isLoaded;
    }
}
