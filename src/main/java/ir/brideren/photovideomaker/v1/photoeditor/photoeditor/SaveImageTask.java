package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;

// Runs on PhotoEditor.saveExecutor: the editor is drawn on the UI thread, the JPEG is written here,
// and the listener is called back on the UI thread.
public class SaveImageTask implements Runnable {
    public final PhotoEditor editor;
    public final String path;
    public final SaveSettings settings;
    public final OnSaveResultListener listener;

    public SaveImageTask(PhotoEditor editor, String path, SaveSettings settings, OnSaveResultListener listener) {
        this.editor = editor;
        this.path = path;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            FutureTask<Bitmap> drawing = new FutureTask<>(() -> editor.drawBitmap(settings));
            PhotoEditor.parentView.post(drawing);
            Bitmap bitmap = drawing.get();
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            PhotoEditor.parentView.post(() -> listener.onSuccess(bitmap));
        } catch (Exception e) {
            PhotoEditor.parentView.post(() -> listener.onFailure(e));
        }
    }
}
