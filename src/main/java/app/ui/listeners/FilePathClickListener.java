/*
 * A click reports the absolute path of the file bound at construction to the adapter's path
 * listener, so each row carries its own file.
 */
package app.ui.listeners;

import android.view.View;

import java.io.File;

public final class FilePathClickListener implements View.OnClickListener {

    public final FontAdapter adapter;

    public final File file;

    public FilePathClickListener(FontAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.pathListener.onPathSelected(this.file.getAbsolutePath());
    }
}
