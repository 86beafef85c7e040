/*
 * Lists the .mp3 files directly inside StoragePaths.cropAudioDir on a background thread and
 * appends each as an AudioFileEntry to the static MyApplication.savedCuts. It then opens
 * ViewAllAudioCutterActivity through MediaOpener.openActivityWithSpeed, or shows the not-found
 * toast when the list is empty. The caller's progress layout is shown before the scan and hidden
 * after it. The owner supplies both the activity and the AdsManager used for the launch.
 */
package app.media;

import android.os.AsyncTask;

import storage.StoragePaths;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.ViewAllAudioCutterActivity;

import audio.AudioFileEntry;

import java.io.File;

public final class Mp3CutterTask extends AsyncTask<Void, Void, Void> {
    public final MediaOpener owner;
    public final RelativeLayout progressLayout;
    
    public Mp3CutterTask(MediaOpener owner, RelativeLayout progressLayout) {
        this.owner = owner;
        this.progressLayout = progressLayout;
    }
    
    @Override
    public final Void doInBackground(Void... params) {
        final String absolutePath = StoragePaths.cropAudioDir.getAbsolutePath();
        final File file = new File(absolutePath);
        if (file.exists()) {
            file.mkdir();
        }
        if (file.listFiles() != null) {
            // Entries are taken from the last index to the first, so they land in reverse
            // listFiles order. savedCuts is not cleared here, so entries already in it remain
            // after the new ones are added.
            for (int i = file.listFiles().length - 1; i >= 0; --i) {
                final File child = file.listFiles()[i];
                final AudioFileEntry audioFileEntry = new AudioFileEntry();
                final String absolutePath2 = child.getAbsolutePath();
                audioFileEntry.path = absolutePath2;
                audioFileEntry.name = child.getName();
                if (absolutePath2 != null && absolutePath2.endsWith(".mp3")) {
                    MyApplication.savedCuts.add(audioFileEntry);
                }
            }
            return null;
        }
        return null;
    }
    
    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.progressLayout.setVisibility(View.GONE);
        // The check covers the whole list, including entries present before this scan.
        if (MyApplication.savedCuts.size() > 0) {
            MediaOpener.openActivityWithSpeed(this.owner, ViewAllAudioCutterActivity.class);
            return;
        }
        final MediaOpener owner = this.owner;
        Toast.makeText(owner.activity, owner.activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressLayout.setVisibility(View.VISIBLE);
    }
}
