package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

// Draws the editor on the UI thread and hands the bitmap to the listener.
public class SaveRunnable implements Runnable {
    public final PhotoEditor editor;
    public final SaveSettings settings;
    public final OnSaveResultListener listener;

    public SaveRunnable(PhotoEditor editor, SaveSettings settings, OnSaveResultListener listener) {
        this.editor = editor;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            listener.onSuccess(editor.drawBitmap(settings));
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }
}
