/*
 * Scans app folders on a background AsyncTask, fills the static lists in MyApplication, then opens
 * a screen to show the results or toasts that nothing was found. Each load method clears its list
 * on the calling thread and shows the given progress layout in onPreExecute. It collects files in
 * doInBackground and hides the layout in onPostExecute before deciding what to open. Videos go to
 * VideoAlbumActivity through openActivityWithSpeed, which launches via the AdsManager. Photos
 * start ViewPhotoActivity directly.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AdExtra;
import app.ads.AdsManager;

import app.media.ImageItem;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.VideoAlbumActivity;
import ir.syroza.galleryvideo.model.VideoData;
import ir.syroza.selectdata.activity.ViewPhotoActivity;

import java.io.File;
import java.util.ArrayList;

public final class MediaOpener {
    public Activity activity;
    public AdsManager navigator;
    public MyApplication app;

    public MediaOpener(Activity activity, AdsManager navigator) {
        this.activity = activity;
        this.navigator = navigator;
        this.app = MyApplication.instance;
    }

    /**
     * Wraps one AdExtra, with key "value" and value "speedVideo", in a list. It then asks the
     * navigator's showInterstitial to go from the opener's activity to cls, so the target screen
     * is reached through AdsManager rather than a direct startActivity.
     */
    public static void openActivityWithSpeed(MediaOpener opener, Class cls) {
        ArrayList arrayList = new ArrayList();
        AdExtra adExtra = new AdExtra();
        adExtra.key = "value";
        adExtra.value = "speedVideo";
        arrayList.add(adExtra);
        opener.navigator.showInterstitial(opener.activity, cls, arrayList);
    }

    public final void openVideoFolder(final File folder, final RelativeLayout layout) {
        // Cleared on the calling thread before the task starts, so results of an earlier scan do
        // not mix with this one.
        MyApplication.videoList.clear();
        new AsyncTask<Void, Void, Void>() {
            @Override
            public final Void doInBackground(Void... params) {
                String absolutePath = folder.getAbsolutePath();
                File file = new File(absolutePath);
                if (file.exists()) {
                    file.mkdir();
                }
                // listFiles returns null when the path is not a readable directory; then nothing
                // is collected and onPostExecute shows the not-found toast.
                if (file.listFiles() != null) {
                    collectVideos(file);
                    return null;
                }
                return null;
            }

            @Override
            public final void onPostExecute(Void result) {
                super.onPostExecute(result);
                // The progress layout is hidden whether or not anything was found.
                layout.setVisibility(View.GONE);
                if (MyApplication.videoList.size() > 0) {
                    // reverse the order of the collected videos
                    ArrayList reversed = new ArrayList();
                    // Copying into a temporary list and refilling the shared one turns, for
                    // example, [a, b, c] into [c, b, a].
                    for (int i = MyApplication.videoList.size() - 1; i >= 0; i--) {
                        reversed.add(MyApplication.videoList.get(i));
                    }
                    MyApplication.videoList.clear();
                    for (int j = 0; j < reversed.size(); j++) {
                        MyApplication.videoList.add((VideoData) reversed.get(j));
                    }
                    openActivityWithSpeed(MediaOpener.this, VideoAlbumActivity.class);
                    return;
                }
                Context context = activity;
                Toast.makeText(context, context.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                layout.setVisibility(View.VISIBLE);
            }
        }.execute(new Void[0]);
    }

    /**
     * Runs on openVideoFolder's background thread. It walks the tree depth-first in listFiles order,
     * enters every subdirectory and appends matching files to MyApplication.videoList.
     */
    public final void collectVideos(File file) {
        for (File child : file.listFiles()) {
            if (child.isDirectory()) {
                collectVideos(child);
            } else {
                System.out.println(child.getName());
                VideoData videoData = new VideoData();
                String absolutePath = child.getAbsolutePath();
                videoData.videoFullPath = absolutePath;
                videoData.videoName = child.getName();
                videoData.dateTaken = child.lastModified();
                // A VideoData is built for every file, with a formatted size such as "1.2 MB", but
                // it is kept only when the path ends in lowercase ".mp4"; "clip.MP4" is skipped.
                videoData.setVideoSize(Formatter.formatShortFileSize(activity, child.length()));
                if (absolutePath != null && absolutePath.endsWith(".mp4")) {
                    MyApplication.videoList.add(videoData);
                }
            }
        }
    }

    public final void openImageFolder(final File folder, final RelativeLayout layout) {
        MyApplication.imageList.clear();
        new AsyncTask<Void, Void, Void>() {
            @Override
            public final Void doInBackground(Void... params) {
                String absolutePath = folder.getAbsolutePath();
                File file = new File(absolutePath);
                if (file.exists()) {
                    file.mkdir();
                }
                if (file.listFiles() == null) {
                    return null;
                }
                // Indices run from the last listFiles entry down to 0, and only the top level is
                // scanned; subdirectories are not entered.
                int length = file.listFiles().length;
                while (true) {
                    int i = length - 1;
                    if (i < 0) {
                        return null;
                    }
                    File child = file.listFiles()[i];
                    ImageItem imageItem = new ImageItem();
                    imageItem.selected = false;
                    String absolutePath2 = child.getAbsolutePath();
                    imageItem.path = absolutePath2;
                    // Through these nested checks a path ending in ".png" or ".jpg" is added once
                    // and any other file is skipped. For "a.png" the outer test is true and the
                    // inner else adds it; for "b.jpg" the innermost test adds it.
                    if (absolutePath2 == null || !absolutePath2.endsWith(".png") || !absolutePath2.endsWith(".jpg")) {
                        if (absolutePath2 == null || !absolutePath2.endsWith(".png")) {
                            if (absolutePath2 != null && absolutePath2.endsWith(".jpg")) {
                                MyApplication.imageList.add(imageItem);
                            }
                        } else {
                            MyApplication.imageList.add(imageItem);
                        }
                    } else {
                        MyApplication.imageList.add(imageItem);
                    }
                    length = i;
                }
            }

            @Override
            public final void onPostExecute(Void result) {
                super.onPostExecute(result);
                layout.setVisibility(View.GONE);
                if (!MyApplication.imageList.isEmpty()) {
                    Intent intent = new Intent(activity, ViewPhotoActivity.class);
                    intent.putExtra("class", "v1");
                    // Because of the reverse walk, this is the last matching entry from listFiles:
                    // [a.jpg, b.png, c.txt] gives imageList [b.png, a.jpg], so "data" is b.png's
                    // path.
                    intent.putExtra("data", MyApplication.imageList.get(0).path);
                    activity.startActivity(intent);
                    return;
                }
                Activity activity = MediaOpener.this.activity;
                Toast.makeText(activity, activity.getString(R.string.toast_not_found_item), Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                layout.setVisibility(View.VISIBLE);
            }
        }.execute(new Void[0]);
    }
}
