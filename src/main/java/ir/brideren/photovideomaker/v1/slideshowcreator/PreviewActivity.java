/*
 * Runs the slideshow preview screen. It plays frames listed in app.pathList on a 30 ms main-thread
 * loop, keeps the chosen music in step with them, and hosts the editing panels (themes, frames,
 * filters, effects, duration, size, music, labels and text). refreshPreview reapplies any pending
 * color filter on a background task, then resets the seek bar, restarts playback and enqueues
 * ImageCreatorService. updateProgress shows only as many frames as app.pathList holds, so playback
 * waits while that list is short. State is shared through static MyApplication fields and the app
 * instance, and initViews must run before refreshPreview or updateProgress touch any view. The
 * finish button copies the temp audio, writes the project to SQLite and hands off to
 * MainProgressCreate.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;
import app.handlers.DialogClickDispatcher;
import app.handlers.ColorPickerClickListener;
import app.handlers.MediaClickListener;
import app.handlers.StickerHolderClickListenerC;
import app.handlers.ViewClickDispatcher;
import app.slideshow.dialogs.ButtonMenuAdapter;
import app.slideshow.dialogs.EffectAdapter;
import app.slideshow.dialogs.FilterAdapter;
import app.slideshow.dialogs.FrameAdapter;
import app.slideshow.dialogs.LabelAdapter;
import app.slideshow.dialogs.SlideshowAdapter;
import app.slideshow.dialogs.TextEditorAdapter;
import app.slideshow.dialogs.ThemePickerAdapter;
import app.sticker.ActionClickListener;
import app.sticker.DispatchClickListener;
import app.sticker.RangeBarClickListener;

import download.DataDownloader;

import preview.DurationClickListener;
import preview.EffectCheckListener;
import preview.FilterSeekListener;
import preview.FrameCheckListener;
import preview.ImageTarget;
import preview.IndexedClickListener;
import preview.Ratio34ClickListener;
import preview.Ratio54ClickListener;
import preview.SingleThemeCheckListener;
import preview.ThemeCheckListener;
import preview.ToggleClickListener;

import imaging.BitmapUtils;
import app.media.ImageItem;
import app.slideshow.model.KeyframeItem;
import app.slideshow.model.TextFrameItem;

import app.dialogs.EmojiClickListener;
import app.dialogs.ExitDialogClickListener;
import app.dialogs.StickerClickListener;

import app.filters.FilterPresetAdapter;
import app.filters.FilterUtils;

import buttons.Ratio23ClickListener;

import egl.EglHelper;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame;

import audio.AudioFileEntry;
import selection.Ratio32ClickListener;
import app.controllers.ActivityController;
import model.EffectItem;
import app.ui.listeners.BillingClickListener;
import database.ProjectDatabaseHelper;
import controls.Ratio916ClickListener;
import storage.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.wysaid.nativePort.CGEImageHandler;
import org.wysaid.nativePort.CGENativeLibrary;

public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Position that stop() rewinds currentPosition and the seek bar to.
     */
    public static final int initialPosition = 0x0;

    /**
     * Glide request manager used by both playback loops; it is replaced with a fresh
     * Glide.with(this) whenever a load inside those loops throws.
     */
    public RequestManager glideRequests;

    /**
     * Panels that showPanel switches between; volumePanel and fadePanel are opened and closed only
     * by the sound-control listeners and by onBackPressed, never by showPanel.
     */
    public RelativeLayout musicPanel;
    public RelativeLayout volumePanel;
    public RelativeLayout fadePanel;
    public SeekBar playSeekBar;
    public RelativeLayout effectPanel;

    public RelativeLayout textPanel;

    public RelativeLayout filterVideoPanel;

    public RecyclerView textList;
    public TextEditorAdapter textAdapter;

    public RelativeLayout themePanel;
    public RecyclerView themesList;
    public ThemePickerAdapter themeAdapter;
    public RelativeLayout framePanel;

    public RelativeLayout labelsPanel;
    public RecyclerView labelsList;
    public LabelAdapter labelsAdapter;

    public RecyclerView buttonList;
    public ButtonMenuAdapter buttonAdapter;

    public RecyclerView frameList;
    public FrameAdapter frameAdapter;

    public RecyclerView effectsList;
    public EffectAdapter effectAdapter;
    public RecyclerView filtersList;
    public FilterAdapter filterAdapter;

    public ImageView previewImage;
    public ImageView frameImage;

    public ImageView filterImage;
    public CardView playerView;
    public CardView singleThemePlayerView;

    public RelativeLayout filterControlPanel;
    public RecyclerView filterViewList;
    public LinearLayout filterLoader;

    public RelativeLayout durationPanel;
    public RelativeLayout videoSizePanel;
    public TextView endTimeText;
    public TextView currentTimeText;

    public CardView applySingleThemeButton;
    public ImageView singleThemeImage;

    public RelativeLayout imagesPanel;
    public RecyclerView imagesList;
    public SlideshowAdapter imagesAdapter;
    public int[] choiceValues = {1 , 2 , 3 , 4 , 5};

    public Switch fadeInSwitch;
    public Switch fadeOutSwitch;

    /**
     * Main-looper handler that reruns PlaybackController every 30 ms while it is not paused.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Second frame loop, which steps through app.demoFramePaths on playbackHandler; onDestroy
     * marks it stopped.
     */
    public ProgressUpdater progressUpdater = new ProgressUpdater();
    public Handler playbackHandler = new Handler(Looper.getMainLooper());
    /**
     * Index into app.pathList of the next frame to show. It doubles as the seek bar position and
     * is reset to 0 by refreshPreview and stop().
     */
    public int currentPosition = initialPosition;
    /**
     * Index into app.demoFramePaths, advanced only by ProgressUpdater.
     */
    public int imageIndex = 0;
    /**
     * Selection outlines for the ratio buttons; showBorder keeps exactly one of them visible,
     * chosen by its place in showBorder's array.
     */
    public FrameLayout borderLayout1,borderLayout2,borderLayout3,borderLayout4,borderLayout5,borderLayout45,borderLayout23,borderLayout32,borderLayout54;
    /**
     * True while the user drags the seek bar. It stops updateProgress from moving the bar and lets
     * onProgressChanged seek the audio.
     */
    public boolean seeking = false;
    public PlaybackController playbackController = new PlaybackController();
    public RelativeLayout singleThemePanel;
    public MyApplication app;
    public View loaderView;
    public View effectLoaderView;
    public TextView effectLoaderText;

    /**
     * Filled by FilterLoadTask with one preview per filter preset, in preset order. The same list
     * object is handed to FilterPresetAdapter.
     */
    public ArrayList<Bitmap> filterBitmaps = new ArrayList<>();

    /**
     * Color filter config that refreshPreview applies to every image; "Empty" means no filter pass
     * runs.
     */
    public String pendingThemeName = "Empty";

    public MediaPlayer mediaPlayer;
    public View playPauseButton;
    public AdsManager adsHelper;
    /**
     * The activity itself, kept in a field so inner classes and callbacks can pass it where a
     * Context or PreviewActivity is needed.
     */
    public PreviewActivity activityRef = this;
    /**
     * Registered with CGENativeLibrary in initViews. It resolves image names the filter engine
     * asks for as asset files, and returns null when an asset can't be opened.
     */
    public CGENativeLibrary.LoadImageCallback loadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try {
                return BitmapFactory.decodeStream(getAssets().open(name));
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // Recycles the decoded asset once the engine reports it loaded; the bitmap must not be
            // drawn or reused after this.
            bmp.recycle();
        }
    };
    /**
     * Music volume from 0 to 100. The volume seek bar keeps it and mirrors it into
     * Constant.volumeMusicBackground as 0 to 1.
     */
    public int musicVolume = 100;

    /**
     * Clears Glide's disk cache on its own thread, because Glide requires clearDiskCache to run
     * off the main thread.
     */
    public final class GlideCacheClearThread extends Thread {
        public GlideCacheClearThread() {
        }

        @Override
        public void run() {
            Glide.get(PreviewActivity.this).clearDiskCache();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar s) {
        // Turns on the seek handling in onProgressChanged for the length of the drag.
        seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar p) {
        seeking = false;
    }

    /**
     * Called both for user drags and for every setProgress from updateProgress. Only while seeking
     * does it clamp the value and move the audio.
     */
    @Override
    public final void onProgressChanged(SeekBar s, int p, boolean flag) {
        try {
            // Follows every change, so programmatic setProgress calls also set currentPosition.
            currentPosition = p;
            if (seeking) {
                // Clamps the drag to the secondary progress, which is the number of frames ready
                // in app.pathList. For example, with 40 frames ready a drag to 70 is pulled back
                // to 40, and setProgress reports the clamped value back through this listener.
                s.setProgress(Math.min(p, s.getSecondaryProgress()));
                // Shows the frame at the new position right away instead of waiting for the next
                // 30 ms tick.
                updateProgress();
                if (mediaPlayer != null)
                    try {
                        // Turns a frame position into audio milliseconds, dividing by
                        // frameDuration as the time labels do, then wraps by the track length
                        // because the player loops. With frameDuration 30, position 450 gives 15
                        // s, so 15000 ms; on a 10000 ms track that seeks to 5000.
                        int pos = (int) (currentPosition / MyApplication.frameDuration * 1000.0F) % mediaPlayer.getDuration();
                        mediaPlayer.seekTo(pos);
                    } catch (IllegalStateException e) {
                        // getDuration and seekTo throw IllegalStateException when the player is
                        // not in a prepared state; the seek is skipped and the drag continues.
                        e.printStackTrace();
                    }
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the overlay above the preview. An empty string clears it, any other value loads it with
     * Glide. Either way the value is kept in app.workPath before refreshPreview restarts
     * rendering.
     */
    public final void setFilterImage(String url) {
        try {
            if ("".equals(url)) {
                filterImage.setImageDrawable(null);
            } else {
                Glide.with(activityRef).asBitmap().load(url).into(filterImage);
            }
            app.workPath = url;
            refreshPreview();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as setFilterImage for the frame overlay, storing the value in app.dataPath.
     */
    public final void setFrameImage(String url) {
        try {
            if ("".equals(url)) {
                frameImage.setImageDrawable(null);
            } else {
                Glide.with(activityRef).asBitmap().load(url).into(frameImage);
            }
            app.dataPath = url;
            refreshPreview();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the new output size. When effect frames exist they must be rescaled to that size, so
     * needsReload is forced and applyImageEffects reloads them and then calls refreshPreview
     * itself; without effects the preview is refreshed directly.
     */
    public final void applyVideoSize(int width, int height) {
        MyApplication.videoHeight = height;
        MyApplication.videoWidth = width;
        if (app.effectFrames.size() > 0) {
            MyApplication.needsReload = true;
            applyImageEffects(app.effectFrames);
        } else {
            refreshPreview();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is set, so it has to come ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        app = MyApplication.instance;
        // Drops frame paths from an earlier session so playback doesn't show stale frames before
        // rendering starts.
        app.pathList.clear();
        MyApplication.isPlaying = false;


        // Moves a non-empty config into pendingThemeName and sets the global to "Empty".
        // refreshPreview then sees the two differ and reapplies the filter to every image. For
        // example, config "X" becomes pending "X" and global "Empty"; refreshPreview finds a
        // mismatch, restores the global to "X" and filters all images.
        if (!MyApplication.colorFilterConfig.equalsIgnoreCase("")) {
            pendingThemeName = MyApplication.colorFilterConfig;
            MyApplication.colorFilterConfig = "Empty";
        }

        setContentView(R.layout.slideshow_creator_activity_preview);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initViews must come first: refreshPreview uses effectLoaderView, effectLoaderText and
        // playSeekBar, which initViews binds.
        initViews();
        setupAds();

        refreshPreview();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the 30 ms frame loop and fades in the play icon, so the preview shows as paused
        // when the user returns.
        playbackController.pause();
        if (adsHelper != null) {
            adsHelper.pauseAds();
        }
        pausePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adsHelper != null) {
            adsHelper.resumeAds();
        }
    }


    @Override
    public final void onDestroy() {
        // Teardown order matters here. stop() calls preparePlayer, which creates a new
        // MediaPlayer, and the release right after it frees that new player rather than leaving it
        // alive.
        super.onDestroy();
        if (adsHelper != null) {
            adsHelper.destroyAds();
        }
        if (uiHandler != null && playbackController != null) {
            uiHandler.removeCallbacks(playbackController);
            playbackController.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playbackHandler != null && progressUpdater != null) {
            // Sets stopped before removing callbacks so a ProgressUpdater run already executing
            // does not post itself again.
            progressUpdater.stopped = true;
            playbackHandler.removeCallbacks(progressUpdater);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101: {
                refreshPreview();
            }
            break;
            case 102: {
                refreshPreview();
            }
            break;
            case 104: {
                showPanel(10);
                refreshPreview();
            }
            break;
            case 105: {
                refreshPreview();
            }
            break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The full-size click area over the video toggles between play and pause.
            case R.id.video_clicker:
                try {
                    if (playbackController.paused)
                        playbackController.play();
                    else
                        playbackController.pause();
                } catch (Exception e) {
                    Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnFinish:
                // Saving needs a selected music track; without one the screen only shows a toast
                // and closes.
                if (MyApplication.selectedItem != null) {
                    // One timestamp serves as both the project number in every table and the
                    // unique suffix of the audio copy.
                    long timestamp = System.currentTimeMillis();
                    File dstMP3File;
                    File tempPath = StoragePaths.tempAudioDir;

                    // Copies temp.mp3 to temp_<timestamp>.mp3, so the saved project row points at
                    // a file named for this project rather than at the fixed temp file.
                    File srcMP3File = new File(tempPath, "temp.mp3");
                    dstMP3File = new File(tempPath, "temp_" + timestamp + ".mp3");

                    ProjectDatabaseHelper myDb = new ProjectDatabaseHelper(this.getApplication());
                    try {
                        myDb.prepare();
                        InputStream in = new FileInputStream(srcMP3File);
                        OutputStream out = null;
                        try {
                            out = new FileOutputStream(dstMP3File);
                            // Copies in 1 KB chunks until read returns a non-positive count.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                        } finally {
                            // The nested finally closes the input stream even if closing the
                            // output stream throws.
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } finally {
                                in.close();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    final String urlMP3 = dstMP3File.getAbsolutePath();
                    final ArrayList<TextFrameItem> musicList = MyApplication.musicList;

                    //luu tên file và url của file vào database
                    final ArrayList<ImageItem> imageList = MyApplication.imageList;

                    long numberproject = timestamp;

                    // One tbnumberproject row per project, holding its number and audio path.
                    final SQLiteDatabase tbnumberproject = myDb.getWritableDatabase();
                    try {
                        ContentValues values = new ContentValues();
                        values.put("numberproject", numberproject);
                        values.put("urlmp3", urlMP3);
                        tbnumberproject.insert("tbnumberproject", null, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each table section opens its own writable handle and closes it before the
                    // next section.
                    tbnumberproject.close();


                    // One tbimages row per image, inserted in imageList order and keyed by the
                    // project number.
                    final SQLiteDatabase tbimages = myDb.getWritableDatabase();
                    for (int i = 0; i < imageList.size(); i++) {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("numberproject", numberproject);
                            values.put("path", imageList.get(i).path);
                            tbimages.insert("tbimages", null, values);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    tbimages.close();


                    // save array
                    final SQLiteDatabase tbproject = myDb.getWritableDatabase();

                    // For each text item, child rows go into four array tables keyed by project
                    // number and the item's index i (column "position"). The item's own tbproject
                    // row carries the same index in column "positon", so a loader must match rows
                    // on both values to rebuild it.
                    for (int i = 0; i < musicList.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("numberproject", numberproject);
                        values.put("positon", i);
                        values.put("typetheme", musicList.get(i).animationType);
                        values.put("textcontent", musicList.get(i).text);
                        values.put("textFont", musicList.get(i).fontPath);
                        values.put("textColor", musicList.get(i).textColor);
                        values.put("textColorShadow", musicList.get(i).shadowColor);
                        values.put("textSize", musicList.get(i).textSize);
                        values.put("textDx", musicList.get(i).positionX);
                        values.put("textDy", musicList.get(i).positionY);
                        values.put("dxShadow", musicList.get(i).shadowDx);
                        values.put("dyShadow", musicList.get(i).shadowDy);
                        values.put("radiusShadow", musicList.get(i).shadowRadius);
                        values.put("startFrame", musicList.get(i).startFrame);
                        values.put("endFrame", musicList.get(i).endFrame);
                        // save arrays
                        ArrayList<Integer> mListEntriesColor = musicList.get(i).colors;
                        for (int iColor = 0; iColor < mListEntriesColor.size(); iColor++) {
                            try {
                                ContentValues arrValues = new ContentValues();
                                arrValues.put("numberproject", numberproject);
                                arrValues.put("position", i);
                                arrValues.put("arrColorAlpha", mListEntriesColor.get(iColor));
                                tbproject.insert("tbarrColorAlpha", null, arrValues);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Shadow colors are stored one row each in tbarrColorShadowAlpha, in the
                        // same per-item way as the colors.
                        ArrayList<Integer> colorShadowAlpha = musicList.get(i).shadowColors;

                        for (int iColorShadowAlpha = 0; iColorShadowAlpha < colorShadowAlpha.size(); iColorShadowAlpha++) {
                            try {
                                ContentValues arrValues = new ContentValues();
                                arrValues.put("numberproject", numberproject);
                                arrValues.put("position", i);
                                arrValues.put("arrColorShadowAlpha", colorShadowAlpha.get(iColorShadowAlpha));
                                tbproject.insert("tbarrColorShadowAlpha", null, arrValues);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Per-item text sizes are stored one row each in tbarrTextSize.
                        ArrayList<Integer> arrtextSize = musicList.get(i).textSizes;

                        for (int itextsize = 0; itextsize < arrtextSize.size(); itextsize++) {
                            try {
                                ContentValues arrValues = new ContentValues();
                                arrValues.put("numberproject", numberproject);
                                arrValues.put("position", i);
                                arrValues.put("arrTextSize", arrtextSize.get(itextsize));
                                tbproject.insert("tbarrTextSize", null, arrValues);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        // Each keyframe is stored as a dx/dy pair in tbarrDxDy, in list order.
                        ArrayList<KeyframeItem> xdytext = musicList.get(i).positions;
                        for (int iDxDy = 0; iDxDy < xdytext.size(); iDxDy++) {
                            try {
                                ContentValues arrValues = new ContentValues();
                                arrValues.put("numberproject", numberproject);
                                arrValues.put("position", i);
                                arrValues.put("dx", xdytext.get(iDxDy).x);
                                arrValues.put("dy", xdytext.get(iDxDy).y);
                                tbproject.insert("tbarrDxDy", null, arrValues);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The parent row is written after its child rows. SQLiteDatabase.insert
                        // reports failure by returning -1 rather than throwing, so this call sits
                        // outside any try.
                        tbproject.insert("tbproject", null, values);
                    }
                    tbproject.close();


                    // Stops the preview loop before leaving so no frame loads run against the
                    // closing screen.
                    uiHandler.removeCallbacks(playbackController);
                    CreateVideoService.isEncoding = false;


                    MyApplication.isPlaying = true;
                    // pause music
                    pausePlayer();


                    // CLEAR_TOP followed by finish removes this screen, so the export progress
                    // screen takes its place.
                    Intent exportIntent = new Intent(this, MainProgressCreate.class);
                    exportIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(exportIntent);
                    finish();
                } else {
                    Toast.makeText(getApplication(), "toast_error_no_image_selected", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }


    /**
     * Loads each effect frame image, scaled to the current output size, on a background task, then
     * hides the loader and calls refreshPreview. Entries with an empty path are skipped, and a
     * missing file leaves that item's bitmap unchanged.
     */
    public final void applyImageEffects(final ArrayList<EffectItem> effects) {
        try {
            effectLoaderView.setVisibility(View.VISIBLE);
            effects.size();

            // When needsReload is false nothing is loaded and the preview is not refreshed; only
            // the loader is hidden.
            if (MyApplication.needsReload) {
                if (effects.size() > 0) {
                    AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Void doInBackground(Void[] params) {
                            // Runs off the main thread and writes the bitmaps straight into the
                            // EffectItem objects the caller passed in.
                            for (int i = 0; i < effects.size(); i++) {
                                if (!effects.get(i).path.equalsIgnoreCase("")) {
                                    publishProgress(i);
                                    File imgFile = new File(effects.get(i).path);
                                    if (imgFile.exists()) {
                                        Bitmap scaleBitmap = BitmapUtils.loadBitmap(imgFile.getAbsolutePath());
                                        // Scales to MyApplication.videoWidth and videoHeight as
                                        // they are now, so a size set by applyVideoSize is picked
                                        // up.
                                        Bitmap finalImg = BitmapUtils.scaleBitmap(scaleBitmap, MyApplication.videoWidth, MyApplication.videoHeight);
                                        effects.get(i).bitmap = finalImg;
                                    }
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onProgressUpdate(Integer[] p) {
                            // The published index is zero-based and counts only non-empty entries'
                            // positions, so five effects show 0/5 through 4/5.
                            effectLoaderText.setText(getString(R.string.apply_effect) + p[0] + "/" + effects.size());
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            // needsReload is cleared on the main thread only after every bitmap
                            // has loaded.
                            MyApplication.needsReload = false;
                            effectLoaderView.setVisibility(View.GONE);
                            refreshPreview();
                        }
                    };
                    task.execute();
                } else {
                    MyApplication.needsReload = false;
                    effectLoaderView.setVisibility(View.GONE);
                    refreshPreview();
                }
            } else {
                effectLoaderView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            effectLoaderView.setVisibility(View.GONE);
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second playback loop. Every 30 ms it loads app.demoFramePaths[imageIndex] into an
     * ImageTarget and advances, until imageIndex reaches (demoImages.size() - 1) * frameDuration.
     * With 4 demo images and frameDuration 30 it stops at 90. It holds the activity's monitor, the
     * same lock as the synchronized updateProgress.
     */
    public final class ProgressUpdater implements Runnable {
        public boolean stopped = false;

        @Override
        public void run() {
            synchronized (PreviewActivity.this) {
                try {
                    int totalPreview = (int) (((app.demoImages.size() - 1)) * MyApplication.frameDuration);
                    if (imageIndex >= totalPreview) {
                        imageIndex = totalPreview;
                        // Marking it stopped makes the repost check below skip rescheduling.
                        progressUpdater.stopped = true;
                        playbackHandler.removeCallbacks(progressUpdater);
                    } else {
                        String url = app.demoFramePaths.get(imageIndex);
                        // A new time-based signature on every request makes Glide treat each load
                        // as new, so a cached image for the same path is not reused.
                        RequestBuilder<Drawable> reqThumbnail = glideRequests.load(url)
                                .signature(new ObjectKey(System.currentTimeMillis()))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                        reqThumbnail.into(new ImageTarget(PreviewActivity.this));

                        imageIndex++;
                    }
                } catch (Exception e) {
                    // Any failure, such as an index past the end of demoFramePaths, rebuilds the
                    // request manager and the loop keeps running.
                    glideRequests = Glide.with(PreviewActivity.this);
                }
            }
            // Reposting happens outside the lock; onDestroy sets stopped to end the chain.
            if (!stopped) {
                playbackHandler.postDelayed(progressUpdater, 30);
            }
        }
    }

    /**
     * Main playback loop. run() calls updateProgress and reposts itself every 30 ms until paused
     * is set. play and pause also start or pause the music and fade the play/pause icon.
     */
    public final class PlaybackController implements Runnable {
        public boolean paused = false;


        /**
         * After the 500 ms fade-out the icon is set INVISIBLE, so it stays hidden once playback
         * resumes.
         */
        public final class FadeOutListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {
                playPauseButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Makes the icon visible as the pause fade-in begins; setFillAfter keeps it at full
         * opacity afterwards.
         */
        public final class FadeInListener implements Animation.AnimationListener {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseButton.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Setting paused makes the next run() return without reposting, which ends the loop; the
         * music is paused right away.
         */
        public final void pause() {
            try {
                paused = true;
                pausePlayer();
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(500);
                fadeIn.setFillAfter(true);
                playPauseButton.startAnimation(fadeIn);
                fadeIn.setAnimationListener(new FadeInListener());
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Clears paused, resumes the music if it isn't playing, and schedules run() after 30 ms.
         * Each call posts another run, so callers such as refreshPreview remove pending callbacks
         * first.
         */
        public final void play() {
            try {
                paused = false;

                if (mediaPlayer != null && !mediaPlayer.isPlaying())
                    mediaPlayer.start();

                uiHandler.postDelayed(playbackController, 30);

                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                fadeOut.setFillAfter(true);
                fadeOut.setAnimationListener(new FadeOutListener());
                playPauseButton.startAnimation(fadeOut);
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Pauses, rewinds to initialPosition and stops the audio. preparePlayer then builds a new
         * player so the music restarts from its beginning, and the seek bar is set back to 0.
         */
        public final void stop() {
            try {
                pause();
                currentPosition = initialPosition;

                if (mediaPlayer != null)
                    mediaPlayer.stop();
                // A stopped MediaPlayer cannot be started again until it is prepared, so a new
                // player is built here.
                preparePlayer();
                playSeekBar.setProgress(currentPosition);
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Each tick shows at most one frame, so the preview advances by at most about 33 frames
         * per second.
         */
        @Override
        public void run() {
            try {
                updateProgress();
                if (!paused) {
                    uiHandler.postDelayed(playbackController, 30);
                }
            } catch (Exception e) {
                Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the frame at currentPosition and advances by one. It moves forward only while the
     * bar's progress is below its secondary progress, which is set to the number of ready paths.
     * For example, with a max of 300 and 120 paths ready, playback stops at 120 and polls each
     * tick until more paths arrive.
     */
    public final synchronized void updateProgress() {
        try {
            // At the end, position is clamped to the max and stop() rewinds and pauses, which ends
            // the loop.
            if (currentPosition >= playSeekBar.getMax()) {

                currentPosition = playSeekBar.getMax();

                playbackController.stop();
            } else {
                // The first time a frame is ready the loader is hidden and the music starts, so
                // sound begins together with the first shown frame.
                if (loaderView.getVisibility() == View.VISIBLE) {
                    loaderView.setVisibility(View.GONE);
                    // start audio
                    if (mediaPlayer != null && !mediaPlayer.isPlaying())
                        mediaPlayer.start();
                }
                playSeekBar.setSecondaryProgress(app.pathList.size());
                if (playSeekBar.getProgress() < playSeekBar.getSecondaryProgress()) {
                    // Loads the ready path at currentPosition; the time-based signature skips any
                    // cached image for that path.
                    RequestBuilder<Drawable> reqThumbnail = glideRequests
                            .load(app.pathList.get(currentPosition))
                            .signature(new ObjectKey(System.currentTimeMillis()))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                    reqThumbnail.into(new CustomTarget<Drawable>() {
                                @Override
                                public void onLoadCleared(Drawable p1) {
                                }

                                @Override
                                public void onResourceReady(Drawable newImage, Transition<? super Drawable> transition) {
                                    previewImage.setImageDrawable(newImage);
                                }
                            });
                    // Advances the frame. The bar is not moved while the user is dragging, so a
                    // drag is not overridden.
                    currentPosition++;
                    if (!seeking)
                        playSeekBar.setProgress(currentPosition);
                    // Seconds are position / frameDuration, split into minutes and seconds.
                    // Position 95 with frameDuration 30 gives 3 s, shown as "00:03".
                    int currentT = (int) (currentPosition / MyApplication.frameDuration);
                    int mins = currentT / 60;
                    int secs = currentT % 60;
                    currentTimeText.setText(String.format("%02d:%02d", mins, secs));

                    // The end label is worked out the same way from the total duration.
                    int totalT = (int) (app.getTotalDuration() / MyApplication.frameDuration);
                    endTimeText.setText(String.format("%02d:%02d", totalT / 60, totalT % 60));
                }
            }
        } catch (Exception e) {
            // Errors such as a Glide failure rebuild the request manager; the loop keeps its
            // schedule.
            glideRequests = Glide.with(PreviewActivity.this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This only runs after onCreate has bound the views and while ScreenMetrics has not been
        // measured yet. It then measures the screen and rebuilds the views, because initViews
        // sizes the toolbar from ScreenMetrics.height.
        if (loaderView != null)
            if (ScreenMetrics.height == 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                ScreenMetrics.width = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                int statusBarHeight = 0;
                // status_bar_height is a system dimension resource; when it isn't found the id is
                // 0 and no height is subtracted. A 2340 px tall display with a 63 px status bar
                // gives a usable height of 2277.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                ScreenMetrics.height = screenHeight - statusBarHeight;
                app.pathList.clear();
                MyApplication.isPlaying = false;
                initViews();
                setupAds();
            }
    }

    public final void setupAds() {
        // Creates the ads helper that the lifecycle methods pause, resume and destroy, and shows a
        // banner in rootAdsView.
        adsHelper = new AdsManager(activityRef);
        LinearLayout bannerLayout = findViewById(R.id.rootAdsView);
        adsHelper.showBanner(bannerLayout);
    }

    public final void refreshPreview() {
        // Shows the effect loader with empty text until the background pass and the restart below
        // finish.
        effectLoaderView.setVisibility(View.VISIBLE);
        effectLoaderText.setText("");
        AsyncTask<Void, Integer, Void> task = new AsyncTask<Void, Integer, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void[] params) {

                // A filter pass runs only when a pending theme is set. It covers two cases: the
                // theme differs from the active config, or the theme matches but themeImages no
                // longer has one entry per image in imageList. In either case themeImages is
                // cleared and every image is filtered again.
                if (!pendingThemeName.equalsIgnoreCase("Empty")) {
                    if (!MyApplication.colorFilterConfig.equalsIgnoreCase(pendingThemeName)) {
                        MyApplication.colorFilterConfig = pendingThemeName;
                        MyApplication.themeImages.clear();
                        // Each image is passed through FilterUtils.applyFilter with the current
                        // config, publishing its zero-based index for the loader text.
                        for (int pathIndex = 0; pathIndex < MyApplication.imageList.size(); pathIndex++) {
                            publishProgress(pathIndex);
                            ImageItem fileItem = MyApplication.imageList.get(pathIndex);
                            FilterUtils.applyFilter(fileItem, MyApplication.colorFilterConfig);
                        }
                    } else if (MyApplication.themeImages.size() != MyApplication.imageList.size()) {
                        MyApplication.themeImages.clear();
                        for (int pathIndex = 0; pathIndex < MyApplication.imageList.size(); pathIndex++) {
                            publishProgress(pathIndex);
                            ImageItem fileItem = MyApplication.imageList.get(pathIndex);
                            FilterUtils.applyFilter(fileItem, MyApplication.colorFilterConfig);
                        }
                    }
                }
                return null;
            }


            @Override
            protected void onProgressUpdate(Integer[] p) {
                // Shows progress as index over image count, for example 2/5 while the third of
                // five images is filtered.
                effectLoaderText.setText(getString(R.string.apply_effect) + String.valueOf(p[0]) + "/" + String.valueOf(MyApplication.imageList.size()));
            }


            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                effectLoaderView.setVisibility(View.GONE);
                // Relays out the player views first, so a size set through applyVideoSize applies
                // before frames are shown.
                layoutPreview();
                currentPosition = 0;
                app.pathList.clear();
                try {
                    // The seek bar's max is the total duration in frames, which is the limit
                    // updateProgress stops at.
                    playSeekBar.setMax((int) app.getTotalDuration());
                    MyApplication.isPlaying = true;
                    app.pathList.clear();

                    // Pending runs are removed before stop() and startPlayback, so exactly one
                    // loop chain is left running.
                    uiHandler.removeCallbacks(playbackController);
                    playbackController.stop();
                    // Glide's clearMemory must run on the main thread, which onPostExecute
                    // provides.
                    Glide.get(PreviewActivity.this).clearMemory();
                    // created but not started
                    new GlideCacheClearThread();
                    StoragePaths.deleteTempFiles();
                    glideRequests = Glide.with(PreviewActivity.this);
                    // The loader stays up until updateProgress finds the first ready frame.
                    loaderView.setVisibility(View.VISIBLE);

                    startPlayback();
                } catch (Exception e) {
                    Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();

                }

                // These lines run after the try block even when it failed, so rendering is always
                // enqueued once the filter pass ends.
                MyApplication.isPlaying = true;
                MyApplication.renderThemeDemo = false;
                MyApplication.encodeAfterRender = false;
                ImageCreatorService.isDone = false;
                Intent intent = new Intent(activityRef, ImageCreatorService.class);
                ImageCreatorService.enqueueWork(activityRef, intent);
            }

        };
        task.execute();
    }

    /**
     * Fits the player views to the video aspect ratio on a width rounded down to a multiple of 10.
     */
    public final void layoutPreview() {
        // Width is rounded down to a multiple of 10 and used for the video's long side. For
        // example, a 1085 px screen gives 1080. A 1920x1080 video gets scaleFactor 1920/1080 ≈
        // 1.778 and a 1080x607 view; a 1080x1920 video gets a 607x1080 view. Square sizes take the
        // second branch.
        int w = ScreenMetrics.width / 10 * 10;
        int width = MyApplication.videoWidth;
        int height = MyApplication.videoHeight;
        int videoH;
        int videoW;
        if (width > height) {
            MyApplication.scaleFactor = width / (float) w;
            videoW = w;
            videoH = (int) ((float) height / width * w);
        } else {
            MyApplication.scaleFactor = height / (float) w;
            videoH = w;
            videoW = (int) ((float) width / height * w);
        }
        // Both player cards get the same size. One sits in a LinearLayout and the other in a
        // RelativeLayout, so each is centered with its own kind of params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(videoW, videoH);
        params.gravity = Gravity.CENTER;
        playerView.setLayoutParams(params);

        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(videoW, videoH);
        thumbParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        singleThemePlayerView.setLayoutParams(thumbParams);
    }

    /**
     * Renders one sample bitmap through the first 30 filter presets on an offscreen EGL context,
     * then fills filterViewList with a FilterPresetAdapter. FilterUtils.PRESETS must hold at least
     * 30 entries.
     */
    public final class FilterLoadTask extends AsyncTask<Bitmap, Void, Void> {
        public final PreviewActivity activity = PreviewActivity.this;

        @Override
        protected void onPreExecute() {
            filterLoader.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Bitmap[] p) {
            // Clears the shared list on the background thread; the new previews are added only
            // after all 30 are rendered.
            filterBitmaps.clear();
            ArrayList<Bitmap> results = filterBitmaps;
            Bitmap source = p[0];
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            EglHelper eglHelper = EglHelper.create();
            EGL10 egl = eglHelper.egl;
            EGLDisplay display = eglHelper.display;
            EGLSurface surface = eglHelper.surface;
            // The filter engine draws with OpenGL and needs a current EGL context on this thread.
            // If binding fails, the error is only read and rendering still goes ahead.
            if (!egl.eglMakeCurrent(display, surface, surface, eglHelper.context)) {
                eglHelper.egl.eglGetError();
            }
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(source);

            FilterUtils.FilterPreset[] lookup = FilterUtils.PRESETS;
            for (int i = 0; i < 30; i++) {
                handler.setFilterWithConfig(lookup[i].config);
                handler.processFilters();
                // One result per preset, in preset order, so adapter position i matches
                // Arrays.asList(FilterUtils.PRESETS).get(i).
                bitmaps.add(handler.getResultBitmap());
            }
            // The handler is released before the EGL context it was created under.
            handler.release();
            eglHelper.release();
            results.addAll(bitmaps);
            return null;
        }

        @Override
        protected void onPostExecute(Void p2) {
            filterLoader.setVisibility(View.GONE);
            filterViewList.setAdapter(new FilterPresetAdapter(filterBitmaps, new ActivityController(this), getApplicationContext(), Arrays.asList(FilterUtils.PRESETS)));
            filterLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views, hides the secondary panels, starts the filter preview task, sizes the
     * player, sets up the seek bar and end time, wires every list and control, and starts
     * playback. If there are no images it closes the screen. It runs from onCreate and again from
     * onStart once the screen has been measured.
     */
    public final void initViews() {
        loaderView = findViewById(R.id.flLoader);
        effectLoaderView = findViewById(R.id.flLoaderEffect);
        effectLoaderText = findViewById(R.id.tvflLoaderEffect);
        effectLoaderView.setVisibility(View.GONE);
        playerView = findViewById(R.id.rootPlayerView);
        singleThemePlayerView = findViewById(R.id.rootPlayerViewSingleSelectTheme);
        previewImage = findViewById(R.id.previewImageView1);
        frameImage = findViewById(R.id.ivFrame);
        frameImage.setVisibility(View.INVISIBLE);
        filterImage = findViewById(R.id.ivFilter);
        playSeekBar = findViewById(R.id.sbPlayTime);
        endTimeText = findViewById(R.id.tvEndTime);
        currentTimeText = findViewById(R.id.tvTime);
        playPauseButton = findViewById(R.id.ivPlayPause);
        RelativeLayout toolbarLayout = findViewById(R.id.toolbar);
        // The toolbar is 1/16 of the usable screen height, for example 2277 / 16 = 142 px. Before
        // ScreenMetrics is measured this is 0, which is why onStart calls this method again.
        RelativeLayout.LayoutParams toolbarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenMetrics.height / 16);
        toolbarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        toolbarLayout.setLayoutParams(toolbarParams);


        buttonList = findViewById(R.id.rvButtonControl);
        themesList = findViewById(R.id.rvThemes2D);
        effectsList = findViewById(R.id.rvEffects);
        imagesList = findViewById(R.id.rvListImages);
        filtersList = findViewById(R.id.rvFilters);

        filterControlPanel = findViewById(R.id.rootViewFilterControl);

        //add filter to video
        filterVideoPanel = findViewById(R.id.filterVideoLayout);
        filterVideoPanel.setVisibility(View.GONE);

        // text on video
        textPanel = findViewById(R.id.viewTextOnvideo);
        textPanel.setVisibility(View.GONE);


        labelsPanel = findViewById(R.id.viewListLabels);
        labelsPanel.setVisibility(View.GONE);
        singleThemePanel = findViewById(R.id.viewSelectSingleTheme);
        singleThemePanel.setVisibility(View.GONE);


        // frame control
        framePanel = findViewById(R.id.rootViewFrameControl);
        // music control
        musicPanel = findViewById(R.id.rootViewMusic);
        volumePanel = findViewById(R.id.viewVolumeSoundControl);
        volumePanel.setVisibility(View.GONE);
        fadePanel = findViewById(R.id.viewFadeSoundControl);
        fadePanel.setVisibility(View.GONE);
        // effect control
        effectPanel = findViewById(R.id.rootViewEffectControl);
        imagesPanel = findViewById(R.id.rlRootViewListImage);

        themePanel = findViewById(R.id.rootViewTheme);
        themePanel.setVisibility(View.GONE);

        // duration control
        durationPanel = findViewById(R.id.rvDuration);
        // video size panel
        videoSizePanel = findViewById(R.id.rvVideoSize);

        frameList = findViewById(R.id.rvFrame);
        labelsList = findViewById(R.id.rv_list_labels);

        textList = findViewById(R.id.rvTextonvideo);

        applySingleThemeButton = findViewById(R.id.btnApplySingleThemeSelected);
        singleThemeImage = findViewById(R.id.previewImageForSingleTheme);


        findViewById(R.id.video_clicker).setOnClickListener(this);

        playSeekBar.setOnSeekBarChangeListener(this);


        // The asset loader has to be registered before any filter work asks for images.
        CGENativeLibrary.setLoadImageCallback(loadImageCallback, null);
        // preview filter
        filterLoader = findViewById(R.id.flLoaderFilterVideo);
        // The filter loader stays visible until FilterLoadTask finishes.
        filterLoader.setVisibility(View.VISIBLE);

        // The first image is decoded on the main thread as the filter sample; it is null when
        // there are no images.
        Bitmap image = MyApplication.imageList.size() > 0 ? BitmapUtils.loadBitmap(MyApplication.imageList.get(0).path) : null;
        filterViewList = findViewById(R.id.rvFilterView);
        filterViewList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterViewList.setHasFixedSize(true);

        new FilterLoadTask().execute(image);

        final ImageView back = findViewById(R.id.btnBack);
        back.setOnClickListener(this);

        ImageView finish = findViewById(R.id.btnFinish);
        finish.setOnClickListener(this);

        layoutPreview();

        LayoutInflater ratioInflater = LayoutInflater.from(this);
        glideRequests = Glide.with(this);
        // The seek bar max and end label come from the total duration, in the same way
        // refreshPreview sets them.
        playSeekBar.setMax((int) app.getTotalDuration());
        int totalT = (int) (app.getTotalDuration() / MyApplication.frameDuration);
        Integer minuteStamp = totalT / 60;
        Integer secStamp = totalT % 60;
        endTimeText.setText(String.format("%02d:%02d", minuteStamp, secStamp));
        if (MyApplication.imageList.size() > 0) {

            glideRequests.load(MyApplication.imageList.get(0).uri).into(previewImage);
            glideRequests.load(MyApplication.imageList.get(0).uri).into(singleThemeImage);

            try {
                // frame list
                setupFrameList(ObjectFrame.TypeFrame.LANDSCAPE);

                // effect list
                setupEffectList(ConfigValues.TypeEffect.EFFECT1);

                // filter bar list
                filterAdapter = new FilterAdapter(this);
                GridLayoutManager filterLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
                filtersList.setLayoutManager(filterLayoutManager);
                filtersList.setItemAnimator(new DefaultItemAnimator());
                filtersList.setAdapter(filterAdapter);

                SeekBar filterSeekBar = findViewById(R.id.seekbar_filter);
                // Filter strength ranges from 0 to 255 and starts at 255; FilterSeekListener
                // handles changes.
                filterSeekBar.setMax(255);
                filterSeekBar.setProgress(255);

                filterSeekBar.setOnSeekBarChangeListener(new FilterSeekListener(this));

                // control buttons
                buttonAdapter = new ButtonMenuAdapter(this);
                GridLayoutManager controlLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
                buttonList.setLayoutManager(controlLayoutManager);
                buttonList.setItemAnimator(new DefaultItemAnimator());
                buttonList.setAdapter(buttonAdapter);
                singleThemePanel.setVisibility(View.GONE);
                singleThemePanel.setOnClickListener(new MediaClickListener(this, 1));
                // Both theme lists start on 2D themes.
                ObjectThemeForVideo.TypeTheme defaultThemeType = ObjectThemeForVideo.TypeTheme.THEME_2D;

                setupSingleThemeList(defaultThemeType);

                RadioGroup singleThemeCheck = findViewById(R.id.rdgSelsectSingleTheme);
                singleThemeCheck.setOnCheckedChangeListener(new SingleThemeCheckListener(this));

                setupThemeList(defaultThemeType);
                RadioGroup themeCheck = findViewById(R.id.rdgTheme);
                themeCheck.setOnCheckedChangeListener(new ThemeCheckListener(this));

                // music
                setupSoundControls();
                setupDurationControl();

                RadioGroup frameCheck = findViewById(R.id.rdgFrame);
                frameCheck.setOnCheckedChangeListener(new FrameCheckListener(this));


                RadioGroup effectCheck = findViewById(R.id.rdgEffect);
                effectCheck.setOnCheckedChangeListener(new EffectCheckListener(this));

                setupBorderButtons();

                // Opens with the theme panel, which also checks the 2D radio button.
                showPanel(1);
            } catch (Exception e) {
                Toast.makeText(this.getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // init player
            startPlayback();

        } else {
            finish();
        }
    }

    /**
     * Builds the single-theme picker list. It also overwrites the themeAdapter field; initViews
     * calls setupThemeList next, so afterwards the field points to the main list's adapter.
     */
    public final void setupSingleThemeList(ObjectThemeForVideo.TypeTheme theme) {
        RecyclerView singleThemesList = findViewById(R.id.rvSelectSingleThemes);
        themeAdapter = new ThemePickerAdapter(this, theme, false);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        singleThemesList.setLayoutManager(layoutManager);
        singleThemesList.setItemAnimator(new DefaultItemAnimator());
        singleThemesList.setAdapter(themeAdapter);
    }

    /**
     * Builds the main theme list in a single horizontal row, replacing themeAdapter.
     */
    public final void setupThemeList(ObjectThemeForVideo.TypeTheme theme) {
        themeAdapter = new ThemePickerAdapter(this, theme, true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        themesList.setLayoutManager(layoutManager);
        themesList.setItemAnimator(new DefaultItemAnimator());
        themesList.setAdapter(themeAdapter);
    }

    /**
     * Wires the ratio buttons and starts with border_1 highlighted through showBorder(0).
     */
    public final void setupBorderButtons() {
        borderLayout1 = findViewById(R.id.border_1);
        borderLayout45 = findViewById(R.id.border_45);
        borderLayout54 = findViewById(R.id.border_54);
        borderLayout23 = findViewById(R.id.border_23);
        borderLayout32 = findViewById(R.id.border_32);
        borderLayout2 = findViewById(R.id.border_2);
        borderLayout3 = findViewById(R.id.border_3);
        borderLayout4 = findViewById(R.id.border_4);
        borderLayout5 = findViewById(R.id.border_5);
        showBorder(0);

        CardView ratio11 = findViewById(R.id.btn_square);
        ratio11.setOnClickListener(new ToggleClickListener(this, 0));


        CardView ratio45 = findViewById(R.id.btn_45);
        ratio45.setOnClickListener(new IndexedClickListener(this, 0));

        CardView ratio23 = findViewById(R.id.btn23);
        ratio23.setOnClickListener(new Ratio23ClickListener(this, 1));

        CardView ratio32 = findViewById(R.id.btn32);
        ratio32.setOnClickListener(new Ratio32ClickListener(this, 1));

        CardView ratio54 = findViewById(R.id.btn54);
        ratio54.setOnClickListener(new Ratio54ClickListener(this));

        CardView ratio34 = findViewById(R.id.btn34);
        ratio34.setOnClickListener(new Ratio34ClickListener(this, 0));

        CardView ratio43 = findViewById(R.id.btn43);
        ratio43.setOnClickListener(new BillingClickListener(this, 1));

        CardView ratio169 = findViewById(R.id.btn169);
        ratio169.setOnClickListener(new ColorPickerClickListener(this, 2));

        CardView ratio916 = findViewById(R.id.btn916);
        ratio916.setOnClickListener(new Ratio916ClickListener(this, 1));

    }

    /**
     * Shows only the outline at index i of the array, in this order: 0 border_1, 1 border_2, 2
     * border_3, 3 border_4, 4 border_5, 5 border_45, 6 border_23, 7 border_32, 8 border_54. So
     * showBorder(5) shows border_45. An index outside 0 to 8 hides all of them.
     */
    public final void showBorder(int i) {
        FrameLayout[] hide = new FrameLayout[]{borderLayout1, borderLayout2, borderLayout3, borderLayout4, borderLayout5, borderLayout45, borderLayout23, borderLayout32, borderLayout54};
        for (int j = 0; j < hide.length; j++) {
            if (j == i) {
                hide[j].setVisibility(View.VISIBLE);
            } else {
                hide[j].setVisibility(View.GONE);
            }
        }

    }


    /**
     * Shows one panel by index: 1 themes (reset to 2D), 2 none, 3 duration, 4 frames, 5 video
     * size, 6 filter control, 7 effects, 8 music, 9 images, 10 labels, 11 video filter, 12 text.
     * Any other index shows themes without rebuilding their list. singleThemePanel, volumePanel
     * and fadePanel are left as they are.
     */
    public final void showPanel(int index) {
        switch (index) {
            case 1: {
                ((RadioGroup) findViewById(R.id.rdgTheme)).check(R.id.rbTheme2d);
                // The 2D radio button is checked and the list rebuilt, so reopening themes always
                // starts on 2D.
                setupThemeList(ObjectThemeForVideo.TypeTheme.THEME_2D);
                themePanel.setVisibility(View.VISIBLE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 2: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 3: {
                // Refreshes the duration text from app.secondsPerImage each time the panel opens.
                setupDurationControl();


                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);

                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.VISIBLE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);

            }
            break;
            case 4: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.VISIBLE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 5: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.VISIBLE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 6: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);

                filterControlPanel.setVisibility(View.VISIBLE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 7: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);

                effectPanel.setVisibility(View.VISIBLE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 8: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.VISIBLE);
                filterControlPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
            }
            break;
            case 9: {
                // A new adapter is built each time the images panel opens.
                imagesAdapter = new SlideshowAdapter(this);
                GridLayoutManager imageIntentLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
                imagesList.setLayoutManager(imageIntentLayoutManager);
                imagesList.setItemAnimator(new DefaultItemAnimator());
                imagesList.setAdapter(imagesAdapter);


                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.VISIBLE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
            }
            break;
            case 10: {
                // The label list is rebuilt on each open; onActivityResult opens this panel after
                // request 104.
                labelsAdapter = new LabelAdapter(this);
                GridLayoutManager labelsLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
                labelsList.setLayoutManager(labelsLayoutManager);
                labelsList.setItemAnimator(new DefaultItemAnimator());
                labelsList.setAdapter(labelsAdapter);
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.VISIBLE);
                imagesPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);

            }
            break;
            case 11: {
                themePanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
            }
            break;
            case 12: {
                // The text adapter is built with the total duration in frames and rebuilt on each
                // open, then asked to refresh its items.
                textAdapter = new TextEditorAdapter(this, (int) app.getTotalDuration());
                GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
                textList.setLayoutManager(layoutManager);
                textList.setItemAnimator(new DefaultItemAnimator());
                textList.setAdapter(textAdapter);

                textAdapter.refreshItems();

                themePanel.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
                filterVideoPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);

            }
            break;

            default: {
                themePanel.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                filterVideoPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                labelsPanel.setVisibility(View.GONE);
                durationPanel.setVisibility(View.GONE);
                videoSizePanel.setVisibility(View.GONE);
                musicPanel.setVisibility(View.GONE);
                filterControlPanel.setVisibility(View.GONE);
                imagesPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the per-image duration, for example "3s", and gives the change button the TextView so
     * its listener can update it.
     */
    public final void setupDurationControl() {
        final TextView durationText = findViewById(R.id.tvDurationShow);
        durationText.setText(app.secondsPerImage + "s");
        findViewById(R.id.btnChangeDuration).setOnClickListener(new DurationClickListener(this, durationText));
    }

    /**
     * Wires the music, volume and fade controls to their listeners and sets up the volume seek
     * bar.
     */
    public final void setupSoundControls() {
        findViewById(R.id.btn_changeMusic).setOnClickListener(new ViewClickDispatcher(this, 3));

        // volume motion video
        findViewById(R.id.btn_Volume_music).setOnClickListener(new StickerHolderClickListenerC(this, 2));
        findViewById(R.id.btnCloseVolumeSoundControl).setOnClickListener(new DispatchClickListener(this, 1));

        // fade in max - min volume for motion video
        findViewById(R.id.btnCloseFadeSoundControl).setOnClickListener(new RangeBarClickListener(this, 1));
        fadeInSwitch = findViewById(R.id.switchFadeIn);
        fadeInSwitch.setOnClickListener(new ActionClickListener(this, 1));
        fadeOutSwitch = findViewById(R.id.switchFadeOut);
        fadeOutSwitch.setOnClickListener(new EmojiClickListener(this, 3));
        fadePanel.setOnClickListener(new StickerClickListener(this, 2));
        volumePanel.setOnClickListener(new ToggleClickListener(this, 1));
        findViewById(R.id.btn_fade_music).setOnClickListener(new IndexedClickListener(this, 1));

        // audio
        final TextView tvSeekbarVolume = findViewById(R.id.tvSeekbarVolume);
        final TextView tvValueShow = findViewById(R.id.tvValueShow);

        SeekBar bar = findViewById(R.id.seekbarValue);
        bar.setMax(100);
        // Starts from musicVolume, so a repeat call keeps the last value the user chose.
        bar.setProgress(musicVolume);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onProgressChanged(SeekBar s, int p, boolean fromU) {

                // Maps 0–100 to 0–1 (75 gives 0.75) and applies it to both channels of the current
                // player.
                Constant.volumeMusicBackground = (float) p / 100f;
                musicVolume = p;
                tvValueShow.setText(musicVolume + "");
                tvSeekbarVolume.setText(musicVolume + "");
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(Constant.volumeMusicBackground, Constant.volumeMusicBackground);
                }
            }
        });
    }

    /**
     * Remembers which label slot is being edited, pauses the preview and music, and opens the
     * label download dialog with request code 104. That matches the case in onActivityResult that
     * reopens the labels panel.
     */
    public final void openLabelEditor(int position) {
        MyApplication.selectedIndex = position;
        loaderView.setVisibility(View.GONE);

        MyApplication.isPlaying = true;
        playbackController.pause();
        pausePlayer();

        DataDownloader downloader = new DataDownloader(activityRef);
        downloader.showDownloadDialog(104, "label");
    }

    public final void setupEffectList(ConfigValues.TypeEffect effectName) {
        // Builds a new effect adapter for the given type in a single horizontal row.
        String currentEffect = MyApplication.colorFilterConfig;
        effectAdapter = new EffectAdapter(this, effectName);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        effectsList.setLayoutManager(layoutManager);
        effectsList.setItemAnimator(new DefaultItemAnimator());
        effectsList.setAdapter(effectAdapter);
    }

    public final void setupFrameList(ObjectFrame.TypeFrame typeFrame) {
        // Builds a new frame adapter for the given type in a single horizontal row.
        frameAdapter = new FrameAdapter(this, typeFrame);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        frameList.setLayoutManager(layoutManager);
        frameList.setItemAnimator(new DefaultItemAnimator());
        frameList.setAdapter(frameAdapter);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes any open overlay: the volume, fade, single-theme, loader or labels
        // panel. Several open at once all close on one press. Only when none is visible does it
        // ask whether to discard.
        try {
            if (volumePanel.getVisibility() == View.VISIBLE || fadePanel.getVisibility() == View.VISIBLE || singleThemePanel.getVisibility() == View.VISIBLE
                    || loaderView.getVisibility() == View.VISIBLE || labelsPanel.getVisibility() == View.VISIBLE) {
                if (volumePanel.getVisibility() == View.VISIBLE) {
                    volumePanel.setVisibility(View.GONE);
                }
                if (fadePanel.getVisibility() == View.VISIBLE) {
                    fadePanel.setVisibility(View.GONE);
                }
                if (singleThemePanel.getVisibility() == View.VISIBLE) {
                    singleThemePanel.setVisibility(View.GONE);
                }
                if (loaderView.getVisibility() == View.VISIBLE) {
                    loaderView.setVisibility(View.GONE);
                }
                if (labelsPanel.getVisibility() == View.VISIBLE) {
                    labelsPanel.setVisibility(View.GONE);

                }
            } else {
                showDiscardDialog();
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    public final void showDiscardDialog() {
        try {
            // The transparent window background lets the dialog_discard layout's own shape show.
            // Keep and discard are handled by the two click dispatchers.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_discard);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.findViewById(R.id.tv_keep).setOnClickListener(new DialogClickDispatcher(dialog, 3));
            dialog.findViewById(R.id.tv_discard).setOnClickListener(new ExitDialogClickListener(this, dialog, 1));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new player for the selected track and starts the frame loop and music.
     */
    public final void startPlayback() {
        try {
            preparePlayer();
            playbackController.play();
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
        }
    }

    public final void pausePlayer() {
        // pause is only called on a playing player, since MediaPlayer.pause in a stopped or idle
        // state throws IllegalStateException.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public final void preparePlayer() {
        // With no selected track the current mediaPlayer, possibly null, is kept. Otherwise the
        // old player is released and a new looping player is made from the track's path.
        AudioFileEntry selectedAudio = MyApplication.selectedItem;
        if (selectedAudio != null) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // If create yields null, the calls below throw and the catch logs it. mediaPlayer
                // is then left null, which the null checks elsewhere allow for.
                mediaPlayer = MediaPlayer.create(this, Uri.parse(selectedAudio.path));
                mediaPlayer.setLooping(true);
                if (mediaPlayer != null) {
                    mediaPlayer.prepare();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }
    }
}
