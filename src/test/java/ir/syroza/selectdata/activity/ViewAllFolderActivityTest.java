/*
 * Exercises the folder screen that lists what the app has produced. put writes small PNG files
 * into the app's output folders, and open taps a folder button, then polls for the activity the
 * scan starts. The first test follows each button into its screen: the video album and player, the
 * cropped photo viewer, and the audio cut list. It ends with an empty folder that starts nothing
 * and shows a toast. The second test opens the gallery's photo viewer directly and checks both of
 * its share buttons. Both tests first point external storage at StoragePaths.storageRoot so the
 * scans see the files put under it.
 */
package ir.syroza.selectdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.ViewAllAudioCutterActivity;
import ir.syroza.galleryvideo.VideoAlbumActivity;
import ir.syroza.galleryvideo.VideoPlayActivity;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class ViewAllFolderActivityTest {
    static File put(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file holds the bytes of an 8 by 8 PNG whatever its name, so movie.mp4, b.jpg
            // and Cutter_1_song.mp3 differ only in name and folder.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps a folder button and waits for the scan to start the next screen. */
    static Intent open(Activity folders, int button) throws InterruptedException {
        folders.findViewById(button).performClick();
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so the scan's result can post. It returns null when nothing started, and the
        // empty-folder check relies on that.
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(folders).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void listsTheVideosPhotosAndCutsTheAppMade() throws Exception {
        // On a device the app's folders lie inside the shared storage that the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(StoragePaths.storageRoot.toPath());
        // movie.mp4 is the only file in the output folder, so it sits at album position 0.
        File video = put(StoragePaths.outputDir, "movie.mp4");
        File photo = put(StoragePaths.cropImageDir, "a.png");
        put(StoragePaths.cropImageDir, "b.jpg");
        File cut = put(StoragePaths.cropAudioDir, "Cutter_1_song.mp3");
        // Robolectric decodes no media, so the 3000 ms duration of the cut is given to both the
        // player shadow and the retriever shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cut.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaMetadataRetriever.addMetadata(cut.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        Activity folders = Robolectric.buildActivity(ViewAllFolderActivity.class).setup().get();

        Intent album = open(folders, R.id.btnALlVideo);
        assertEquals(VideoAlbumActivity.class.getName(), album.getComponent().getClassName());
        // visible() attaches the window so the RecyclerView lays out and a holder exists at
        // position 0.
        VideoAlbumActivity albumScreen = Robolectric.buildActivity(VideoAlbumActivity.class, album).setup().visible().get();
        RecyclerView videos = albumScreen.findViewById(R.id.rvVideoAlbum);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = shadowOf(albumScreen).getNextStartedActivity();
        assertEquals(video.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().visible().get();
        player.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(player.videoView.isPlaying());
        // setProgress from code does not trigger the stop-tracking callback that a finger lift
        // would, so it is called by hand; the video position must then equal the progress, 50.
        player.seekBar.setProgress(50);
        player.onStopTrackingTouch(player.seekBar);
        assertEquals(50, player.videoView.getCurrentPosition());
        player.findViewById(R.id.buttonFullScreen).performClick();
        assertTrue(player.fullScreen);
        player.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        Intent photos = open(folders, R.id.btnCropImage);
        assertEquals(ViewPhotoActivity.class.getName(), photos.getComponent().getClassName());
        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, photos).setup().visible().get();
        RecyclerView strip = viewer.findViewById(R.id.recyclerPhoto);
        // The two cropped photos may be listed in either order, so the cell for a.png is found by
        // its path. Removing it must also delete the file, leaving only b.jpg.
        int index = MyApplication.imageList.get(0).path.equals(photo.getPath()) ? 0 : 1;
        strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.item_photo_close_container).performClick();
        assertFalse(photo.exists());
        assertEquals(1, MyApplication.imageList.size());
        viewer.findViewById(R.id.imgShare).performClick();
        // The share button starts a chooser; the share intent itself is carried in the chooser's
        // EXTRA_INTENT.
        Intent sharePhoto = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sharePhoto.getType());

        Intent cuts = open(folders, R.id.btnMp3Cutter);
        assertEquals(ViewAllAudioCutterActivity.class.getName(), cuts.getComponent().getClassName());
        Activity cutList = Robolectric.buildActivity(ViewAllAudioCutterActivity.class, cuts).setup().get();
        ListView list = cutList.findViewById(R.id.listAudio);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        android.app.Dialog audio = ShadowDialog.getLatestDialog();
        assertEquals("Cutter_1_song", ((TextView) audio.findViewById(R.id.title2)).getText().toString());
        // 3000 ms is shown as minutes, then unpadded seconds, which gives 0:3.
        assertEquals("0:3", ((TextView) audio.findViewById(R.id.tvFinalTime)).getText().toString());
        audio.findViewById(R.id.exitapp).performClick();
        assertFalse(audio.isShowing());

        // The selfie folder exists but is empty, so the scan starts nothing, open returns null
        // after polling, and the not-found toast appears.
        StoragePaths.selfieVideosDir.mkdirs();
        assertEquals(null, open(folders, R.id.btnVideoSelfie));
        assertEquals(folders.getString(R.string.toast_not_found_item), ShadowToast.getTextOfLatestToast());
    }

    /** The gallery's photo viewer shares its photo as an image, through the chooser and to one app. */
    @Test
    public void galleryPhotoViewerSharesThePhotoAsAnImage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(StoragePaths.storageRoot.toPath());
        File photo = put(StoragePaths.cropImageDir, "a.png");
        // The package is installed under the name the second share button targets, so that button
        // finds an app to send to.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        whatsApp.applicationInfo = new ApplicationInfo();
        whatsApp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(MyApplication.instance.getPackageManager()).installPackage(whatsApp);
        // This ViewPhotoActivity belongs to the gallery package and differs from this package's
        // class of the same name, so it is named in full; it takes the photo path in the data
        // extra.
        Intent open = new Intent(MyApplication.instance, ir.syroza.galleryvideo.ViewPhotoActivity.class).putExtra("data", photo.getPath());
        Activity viewer = Robolectric.buildActivity(ir.syroza.galleryvideo.ViewPhotoActivity.class, open).setup().get();
        viewer.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        viewer.findViewById(R.id.imgWhatsApp).performClick();
        // This button also goes through a chooser, whose inner intent is limited to the installed
        // package and keeps the image type.
        Intent toApp = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", toApp.getPackage());
        assertEquals("image/*", toApp.getType());
    }
}
