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
        host.selectedPositions.clear();
        host.selectedPositions.put(pos, true);
        MainSongEdit.RadioSelector musicSelector = host;
        MainSongEdit musicEdit = musicSelector.owner;
        musicEdit.onPlay(-1);
        int lastPosition = musicSelector.lastPosition;
        if (lastPosition != pos) {
            MainSongEdit musicEdit2 = musicSelector.owner;
            musicEdit2.selectedSong = musicEdit2.songList.get(pos);
            MainSongEdit musicEdit3 = musicSelector.owner;
            if (musicEdit3.selectedSong.fromUri) {
                // Content from a Uri is copied to a local file first.
                try {
                    musicEdit3.songTitle = musicEdit3.selectedSong.fileName;
                    File file = new File(MyApplication.dataDir, musicEdit3.songTitle);
                    InputStream inputStream = musicSelector.owner.getContentResolver().openInputStream(musicSelector.owner.selectedSong.uri);
                    FileUtils.copyInputStreamToFile(inputStream, file);
                    musicSelector.owner.songPath = file.getAbsolutePath();
                    musicSelector.owner.loadFromFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(musicSelector.owner.context, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    musicEdit3.songTitle = musicEdit3.selectedSong.fileName;
                    musicEdit3.songPath = musicEdit3.selectedSong.path;
                    musicEdit3.loadFromFile();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(musicSelector.owner.context, "Can't Add this Mp3", Toast.LENGTH_SHORT).show();
                }
            }
        }
        musicSelector.lastPosition = pos;
        musicSelector.owner.playOnLoad = true;
        musicSelector.t();
    }
}
