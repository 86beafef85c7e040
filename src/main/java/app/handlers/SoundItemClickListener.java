/*
 * Handles a tap on one row of the editor's song list. It marks that row as the only selected one,
 * calls startPlayback(-1), and when the row differs from the previously selected position loads
 * that song into the editor. Songs that came from a Uri are first copied into the app data folder
 * and loaded from the copy; files on disk load from their own path. It then records the position,
 * sets the playOnLoad flag that WaveformLoadRunnable reads, and refreshes the list.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

// Selects the song at the clicked position and loads it into the editor.
public final class SoundItemClickListener implements View.OnClickListener {
    public final int position;
    public final MainSongEdit.RadioSelector item;

    public SoundItemClickListener(MainSongEdit.RadioSelector item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        MainSongEdit.RadioSelector host = this.item;
        int pos = this.position;
        // Clearing first keeps at most one entry marked, giving radio-button behavior.
        host.selectedItems.clear();
        host.selectedItems.put(pos, true);
        MainSongEdit.RadioSelector musicSelector = host;
        MainSongEdit musicEdit = musicSelector.owner;
        musicEdit.startPlayback(-1);
        int selectedPosition = musicSelector.selectedPosition;
        // Tapping the row that is already selected skips reloading; only the playback call, the
        // flag and the refresh run.
        if (selectedPosition != pos) {
            MainSongEdit musicEdit2 = musicSelector.owner;
            musicEdit2.currentSong = musicEdit2.songs.get(pos);
            MainSongEdit musicEdit3 = musicSelector.owner;
            if (musicEdit3.currentSong.fromUri) {
                // Content from a Uri is copied to a local file first.
                try {
                    musicEdit3.fileName = musicEdit3.currentSong.name;
                    // The copy is named after the song, so another song with the same name
                    // overwrites the earlier copy.
                    File file = new File(MyApplication.dataDir, musicEdit3.fileName);
                    InputStream inputStream = musicSelector.owner.getContentResolver().openInputStream(musicSelector.owner.currentSong.uri);
                    FileUtils.copyInputStreamToFile(inputStream, file);
                    musicSelector.owner.currentFilePath = file.getAbsolutePath();
                    musicSelector.owner.loadSoundFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors from opening, copying or loading end in a short toast, and the
                    // selection below still moves to this row.
                    Toast.makeText(musicSelector.owner.activity, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    musicEdit3.fileName = musicEdit3.currentSong.name;
                    musicEdit3.currentFilePath = musicEdit3.currentSong.path;
                    musicEdit3.loadSoundFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(musicSelector.owner.activity, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            }
        }
        musicSelector.selectedPosition = pos;
        musicSelector.owner.playOnLoad = true;
        musicSelector.notifyDataSetChanged();
    }
}
