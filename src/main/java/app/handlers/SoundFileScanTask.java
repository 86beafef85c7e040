package app.handlers;

import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import audio.AudioFileEntry;
import colors.ContextColors;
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
        if (!path.exists()) {
            path.mkdir();
        }
        try {
            for (File file : path.listFiles()) {
                AudioFileEntry audioFileEntry = new AudioFileEntry();
                audioFileEntry.path = file.getAbsolutePath();
                audioFileEntry.title = file.getName();
                audioFileEntry.name = file.getName();
                audioFileEntry.fromUri = false;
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
            String temp = fileEntry.get(0).path;
            host.openSong(temp);
            this.editor.songList = new ArrayList<AudioFileEntry>();
            this.editor.songList.clear();
            // Newest order: add the found files in reverse.
            for (int i = fileEntry.size(); --i >= 0; ) {
                this.editor.songList.add((AudioFileEntry) fileEntry.get(i));
            }
            MainSongEdit.showSongList(host, host.songList);
        } else {
            Toast temp = Toast.makeText(this.editor.context, "Empty!", 0);
            temp.show();
            MainSongEdit myEditor = this.editor;
            TextView musicLibrary = myEditor.musicLibrary;
            int color = ContextColors.getColor(myEditor.context, R.color.light_black_AA);
            musicLibrary.setTextColor(color);
            TextView recordLibrary = myEditor.recordLibrary;
            int primary_color = ContextColors.getColor(myEditor.context, R.color.colorPrimary);
            recordLibrary.setTextColor(primary_color);
        }
    }
}
