/*
 * Background task that lists the crop audio directory and keeps the entries whose path ends in
 * .mp3. On the UI thread it then fills the editor's song list in reverse order and makes the
 * last-listed file current. When nothing matches it shows a short toast and recolors the two
 * library tabs instead. The editor is only touched in onPostExecute, on the main thread.
 */
package app.handlers;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import audio.AudioFileEntry;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import storage.StoragePaths;

import java.io.File;
import java.util.ArrayList;

// Collects the mp3 files of the music folder and hands them to the editor.
public final class SoundFileScanTask extends AsyncTask<Void, Void, ArrayList<AudioFileEntry>> {
    public final MainSongEdit editor;

    public SoundFileScanTask(MainSongEdit editor) {
        this.editor = editor;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final ArrayList<AudioFileEntry> doInBackground(Void[] voidArr) {
        ArrayList<AudioFileEntry> arrayList = new ArrayList();
        String directory = StoragePaths.cropAudioDir.getAbsolutePath();
        File path = new File(directory);
        // The folder is created on first use so listFiles has a directory to read; the result of
        // mkdir is not checked.
        if (!path.exists()) {
            path.mkdir();
        }
        try {
            // If the listing returns null the loop throws inside the try, and the catch lets the
            // list collected so far be returned, here empty.
            for (File file : path.listFiles()) {
                AudioFileEntry audioFileEntry = new AudioFileEntry();
                audioFileEntry.path = file.getAbsolutePath();
                audioFileEntry.title = file.getName();
                audioFileEntry.name = file.getName();
                audioFileEntry.fromUri = false;
                // The match is case-sensitive, so a name ending in .MP3 is skipped.
                if (audioFileEntry.path != null && audioFileEntry.path.endsWith(".mp3")) {
                    arrayList.add(audioFileEntry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    public final void onPostExecute(ArrayList<AudioFileEntry> arrayList) {
        ArrayList<AudioFileEntry> fileEntry = arrayList;
        super.onPostExecute(fileEntry);
        if (fileEntry.size() > 0) {
            MainSongEdit host = this.editor;
            // The last element of the scan becomes the current file, which is the first entry of
            // songs once the list is reversed below.
            String temp = fileEntry.get(fileEntry.size() - 1).path;
            host.setFilename(temp);
            this.editor.songs = new ArrayList<AudioFileEntry>();
            this.editor.songs.clear();
            // Newest order: add the found files in reverse.
            for (int i = fileEntry.size(); --i >= 0; ) {
                // For example, scan order [a, b, c] becomes songs [c, b, a].
                this.editor.songs.add((AudioFileEntry) fileEntry.get(i));
            }
            MainSongEdit.setupSongList(host, host.songs);
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast temp = Toast.makeText(this.editor.activity, "Empty!", 0);
            temp.show();
            MainSongEdit myEditor = this.editor;
            TextView musicLibrary = myEditor.libMusicTab;
            // The library tab is dimmed and the device tab highlighted, the same colors that case
            // 0 of ViewClickDispatcher sets.
            int color = ContextCompat.getColor(myEditor.activity, R.color.light_black_AA);
            musicLibrary.setTextColor(color);
            TextView recordLibrary = myEditor.deviceMusicTab;
            int primary_color = ContextCompat.getColor(myEditor.activity, R.color.colorPrimary);
            recordLibrary.setTextColor(primary_color);
        }
    }
}
