/*
 * Lets the user choose an audio file, decode it into a scrollable waveform, drag start and end
 * markers over a range, preview that range and write it to a new file. onCreate either loads the
 * path passed in the "mp3file" extra through setFilename, or runs LoadSongsTask, which lists
 * device MP3s, copies the first one and calls loadSoundFile. loadSoundFile starts two threads at
 * once. One runs a cached playback test and prepares the MediaPlayer; the other decodes the file
 * into soundFile and posts WaveformLoadRunnable. All positions (startPos, endPos, scrollOffset,
 * maxPos) are waveform pixels. updateDisplay, driven from waveformDraw and the touch callbacks,
 * reconciles them with playback and lays out the markers. saveSelection turns the pixel range into
 * frames and writes it on a worker thread, then either returns the path to the caller or opens a
 * player dialog, depending on fromV3Class.
 */
package ir.brideren.photovideomaker.v1.mp3cutter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.ultils.MarkerView;
import ir.brideren.photovideomaker.v1.mp3cutter.ultils.WaveformView;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.io.FileUtils;

import app.ads.AdsManager;
import audio.AudioFileEntry;
import audio.SongMetadataReader;
import audio.UriPathResolver;
import app.handlers.ActionClickListener;
import app.handlers.AudioPlayerDialog;
import app.handlers.DialogClickDispatcher;
import app.handlers.EditCancelListener;
import app.handlers.FinishOnClickListener;
import app.handlers.MediaClickListener;
import app.handlers.PlaybackCompletionListener;
import app.handlers.PlaybackState;
import app.handlers.RewindClickListener;
import app.handlers.SoundItemClickListener;
import app.handlers.SoundProgressAdapter;
import app.handlers.StickerHolderClickListener;
import app.handlers.StickerHolderClickListenerC;
import app.handlers.ViewClickDispatcher;
import app.handlers.WaveformLoadRunnable;
import storage.StoragePaths;
import util.ToastHelper;

/**
 * MarkerView and WaveformView report touches, key steps, flings and redraws back through the
 * marker* and waveform* callbacks below, and each callback edits the shared pixel state before
 * calling updateDisplay or moveMarker.
 */
public class MainSongEdit extends AppCompatActivity implements MarkerView.MarkerListener, WaveformView.WaveformListener {
    public static final int DEFAULT_STATE = 0;
    public AdsManager adsHelper;
    public Handler handler;
    /**
     * Pixel nudge added when the end marker is laid out. onCreate sets it, like startMarkerOffset,
     * to 14.5 dp, which is 29 px at density 2.0.
     */
    public int endMarkerOffset;
    /**
     * Wall-clock time taken when loadSoundFile begins.
     */
    public long loadStartTime;
    /**
     * Set true as loading starts. After decoding, the worker posts the waveform only while this is
     * still true and otherwise finishes the activity.
     */
    public boolean isLoaded;
    /**
     * Created on the loadSoundFile worker thread and swapped in only after prepare succeeds. Until
     * then it is null, so startPlayback ignores requests and the Done menu item does nothing.
     */
    public MediaPlayer mediaPlayer;
    public ProgressDialog progressDialog;
    public SoundFileUtils soundFile;
    /**
     * Outcome of the playback test. While true, startPlayback hands the player only the byte range
     * being previewed instead of seeking in the whole file.
     */
    public boolean fastSeekEnabled;
    public File musicFile;
    public boolean unusedFlag;
    /**
     * Path from the "mp3file" extra, or the copy made of a picked file. onBackPressed returns it
     * as "MESSAGE", possibly null.
     */
    public String mp3FilePath;
    /**
     * Holds the sentinel "record" until a file is chosen. While it does, the Done menu item just
     * backs out and setFilename skips loading.
     */
    public String currentFilePath;
    public String fileName;
    public String fileExtension;
    public String artistName;
    public TextView deviceMusicTab;
    public TextView libMusicTab;
    public LinearLayout deviceMusicButton;
    public LinearLayout libMusicButton;
    /**
     * While true, updateDisplay runs no fling or easing and setTargetOffset ignores requests, so
     * the finger alone moves the view.
     */
    public boolean touchDragging;
    /**
     * Finger x at touch start. Marker and waveform drags are computed from this snapshot, not from
     * the previous move, so rounding never accumulates.
     */
    public float touchStartX;
    public long touchStartTime;
    public int touchStartScroll;
    public int touchStartStartPos;
    public int touchStartEndPos;
    /**
     * Display density, used to turn the dp sizes in onCreate into pixels.
     */
    public float density;
    /**
     * Gap in pixels above the start marker and below the end marker; 10 dp each.
     */
    public int topMargin;
    public int bottomMargin;
    public ImageView playButton;
    /**
     * Selection bounds in waveform pixels at the current zoom. The callbacks keep startPos <=
     * endPos and clampPosition keeps both within 0..maxPos.
     */
    public int startPos;
    public int endPos;
    /**
     * Last valid waveform pixel; clampPosition caps positions here.
     */
    public int maxPos;
    /**
     * Millisecond where the current preview began, taken from the pixel passed to startPlayback.
     */
    public int playStartMsec;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public int startMarkerOffset;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public boolean isPlaying;
    /**
     * Milliseconds added to the player's position. When only a byte subset is playing, the player
     * counts from zero, so this adds back playStartMsec; it is 0 when the whole file is loaded.
     */
    public int seekOffset;
    /**
     * Millisecond at which updateDisplay pauses the preview.
     */
    public int playEndMsec;
    /**
     * Waveform pixel at the left edge of the view.
     */
    public int scrollOffset;
    /**
     * Fling speed in pixels per second, decayed by 80 on each updateDisplay until it reaches zero.
     */
    public int flingVelocity;
    /**
     * Set in waveformDraw to the waveform's measured width; half of it is subtracted so that a
     * position lands in the middle of the view.
     */
    public int markerWidth;
    /**
     * Scroll position that updateDisplay eases scrollOffset toward.
     */
    public int targetOffset;
    public Toolbar toolbar;
    public RecyclerView songList;
    public RadioSelector songAdapter;
    public AudioFileEntry currentSong;
    public ArrayList<AudioFileEntry> songs;
    /**
     * True when the "class" extra equals "v3", ignoring case. It lets Done save without the length
     * check and shows the saved file in a player dialog instead of returning it.
     */
    public boolean fromV3Class;
    public boolean playOnLoad;
    /**
     * Self reference used as the Context for toasts and dialogs built inside inner classes.
     */
    public MainSongEdit activity;

    public MainSongEdit() {
        // "record" is the no-file sentinel checked by setFilename and by the Done menu item.
        currentFilePath = "record";
        fileName = "sound";
        songs = new ArrayList<>();
        fromV3Class = false;
        activity = this;
        mp3FilePath = null;
        unusedFlag = false;
    }

    /**
     * Prints the stack trace only. A null exception is ignored, which saveSelection relies on for
     * its out-of-space message.
     */
    public static void logError(MainSongEdit mainSongEdit, Exception exc) {
        if (exc == null) {
            return;
        }
        exc.printStackTrace();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        MyApplication application = MyApplication.instance;
        this.fromV3Class = false;
        Intent intent = getIntent();
        try {
            // A missing "class" extra makes requireNonNull throw. The catch leaves fromV3Class
            // false and clears mp3FilePath, which the next block sets again anyway.
            String stringExtra = intent.getStringExtra("class");
            Objects.requireNonNull(stringExtra);
            if (stringExtra.equalsIgnoreCase("v3")) {
                this.fromV3Class = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.mp3FilePath = null;
        }
        try {
            this.mp3FilePath = intent.getStringExtra("mp3file");
        } catch (Exception e2) {
            e2.printStackTrace();
            this.mp3FilePath = null;
        }
        this.mediaPlayer = null;
        this.isPlaying = false;
        this.soundFile = null;
        // Bound to the main looper, so worker threads post their dialogs, toasts and waveform
        // updates through it.
        this.handler = new Handler(Looper.getMainLooper());
        setContentView(R.layout.activity_mp3_cutter);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.adsHelper = new AdsManager(this.activity);
        this.adsHelper.showBanner((LinearLayout) findViewById(R.id.rootAdsView));
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.songList = (RecyclerView) findViewById(R.id.rvMusicList);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        // Horizontal marker offset of 14.5 dp; at density 3.0 that is (int) 43.5 = 43 px.
        int i = (int) (14.5f * this.density);
        this.startMarkerOffset = i;
        this.endMarkerOffset = i;
        int i2 = (int) (10.0f * this.density);
        this.bottomMargin = i2;
        this.topMargin = i2;
        this.playButton = (ImageView) findViewById(R.id.play);
        this.playButton.setOnClickListener(new DialogClickDispatcher(this, 0));
        ((ImageView) findViewById(R.id.rew)).setOnClickListener(new RewindClickListener(this, 0));
        ((ImageView) findViewById(R.id.ffwd)).setOnClickListener(new MediaClickListener(this, 0));
        // isPlaying is false at this point, so the play icon is shown.
        updatePlayButton();
        this.waveformView = (WaveformView) findViewById(R.id.waveform);
        this.waveformView.setListener(this);
        this.maxPos = 0;
        SoundFileUtils soundFileUtils = this.soundFile;
        if (soundFileUtils != null) {
            this.waveformView.setSoundFile(soundFileUtils);
            // Apply the screen density to the waveform
            WaveformView waveform = this.waveformView;
            float density = this.density;
            waveform.cachedHeights = null;
            waveform.density = density;
            waveform.textPaint.setTextSize((int) (density * 12.0f));
            waveform.invalidate();
            this.maxPos = this.waveformView.maxPos();
        }
        this.startMarker = (MarkerView) findViewById(R.id.startmarker);
        this.startMarker.setListener(this);
        this.startMarker.setAlpha(1.0f);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;
        this.endMarker = (MarkerView) findViewById(R.id.endmarker);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(1.0f);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        // The first layout uses positions that are still zero. formatTime returns "" until the
        // waveform is initialized, so the marker descriptions carry no time yet.
        updateDisplay();
        this.zoomInButton = (ImageView) findViewById(R.id.mZoomInButton);
        this.zoomOutButton = (ImageView) findViewById(R.id.mZoomOutButton);
        this.zoomInButton.setOnClickListener(new ActionClickListener(this, 0));
        this.zoomOutButton.setOnClickListener(new StickerHolderClickListener(this, 0));
        this.deviceMusicTab = (TextView) findViewById(R.id.tv_device_music);
        this.libMusicTab = (TextView) findViewById(R.id.tv_lib_music);
        this.deviceMusicButton = (LinearLayout) findViewById(R.id.btnAllMusicDevice);
        // The device tab starts highlighted in the primary color and the library tab dimmed.
        this.deviceMusicTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        this.deviceMusicButton.setOnClickListener(new ViewClickDispatcher(this, 0));
        this.libMusicButton = (LinearLayout) findViewById(R.id.btnLibs);
        this.libMusicTab.setTextColor(ContextCompat.getColor(this, R.color.light_black_AA));
        this.libMusicButton.setOnClickListener(new StickerHolderClickListenerC(this, 0));
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        ((TextView) this.toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.title_mp3));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // With a path supplied, its last segment becomes the name and loading starts at once;
        // otherwise device songs are queried in the background.
        if (this.mp3FilePath != null) {
            this.fileName = this.mp3FilePath.substring(this.mp3FilePath.lastIndexOf("/") + 1);
            this.currentFilePath = this.mp3FilePath;
            setFilename(this.currentFilePath);
            return;
        }
        new LoadSongsTask().execute(new Void[0]);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or an empty result only shows a toast.
        if (resultCode != RESULT_OK || intent == null || intent.getData() == null) {
            Toast.makeText(this.activity, "No Mp3 file!", 1).show();
            return;
        }
        // 110 is the request code used by openFilePicker.
        if (requestCode == 110) {
            try {
                // The resolved path is used only for its last segment. The bytes are read through
                // the content resolver into dataDir, and that copy is what gets decoded.
                String b = UriPathResolver.getPath(this.activity, intent.getData());
                this.fileName = b.substring(b.lastIndexOf("/") + 1);
                File file = new File(MyApplication.dataDir, this.fileName);
                FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(intent.getData()), file);
                file.length();
                this.mp3FilePath = file.getAbsolutePath();
                // setFilename overwrites this with the full path passed to it, so only mp3FilePath
                // matters for loading.
                this.currentFilePath = file.getName();
                setFilename(this.mp3FilePath);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Can't Add this Pic", 0).show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        AdsManager adsManager = this.adsHelper;
        if (adsManager != null) {
            adsManager.destroyAds();
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // The player is stopped only if it is playing, then released and the reference dropped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The space key toggles playback from the start marker.
        if (keyCode != KeyEvent.KEYCODE_SPACE) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        startPlayback(this.startPos);
        return true;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection_of_mp3_cutter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Home backs out, menu_selsect opens the picker, and menu_done saves when a file is
        // loaded.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_done) {
                if (itemId == R.id.menu_selsect) {
                    openFilePicker();
                }
            } else if (!TextUtils.isEmpty(this.currentFilePath) && this.currentFilePath.equals("record")) {
                onBackPressed();
            } else {
                if (this.isPlaying) {
                    pausePlayback();
                }
                // Done does nothing until the worker thread has prepared the player.
                if (this.mediaPlayer != null) {
                    // This is the full track's duration in milliseconds, not the selected range's.
                    int duration = this.mediaPlayer.getDuration();
                    if (this.fromV3Class) {
                        saveSelection(this.fileName);
                    } else {
                        try {
                            // A FROM_ACTIVITY extra of 0 skips the length rule. Otherwise the
                            // track must be at least Constant.durationVideo long, or a short-file
                            // toast is shown instead.
                            if (getIntent().getIntExtra("FROM_ACTIVITY", -1) == 0) {
                                saveSelection(this.fileName);
                            } else if (duration >= Constant.durationVideo) {
                                saveSelection(this.fileName);
                            } else {
                                Toast.makeText(this.activity, getString(R.string.title_short_mp3), 0).show();
                            }
                        } catch (Exception e) {
                            // If reading the extra throws, the same length rule applies without
                            // the FROM_ACTIVITY shortcut.
                            if (duration >= Constant.durationVideo) {
                                saveSelection(this.fileName);
                            } else {
                                Toast.makeText(this.activity, getString(R.string.title_short_mp3), 0).show();
                            }
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdsManager adsManager = this.adsHelper;
        if (adsManager != null) {
            adsManager.pauseAds();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdsManager adsManager = this.adsHelper;
        if (adsManager != null) {
            adsManager.resumeAds();
        }
    }

    /**
     * Shows the pause icon and "stop" description while playing, and the play icon and "play"
     * description otherwise.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(R.drawable.ic_pause_new);
            this.playButton.setContentDescription(getResources().getText(R.string.stop));
            return;
        }
        this.playButton.setImageResource(R.drawable.play_button);
        this.playButton.setContentDescription(getResources().getText(R.string.play));
    }

    public final void updateZoomButtons() {
        // Zoom-in is enabled only above level 0 and zoom-out only below the last level,
        // zoomLevelCount - 1, as the waveform numbers them.
        this.zoomInButton.setEnabled(this.waveformView.zoomLevel > 0);
        this.zoomOutButton.setEnabled(this.waveformView.zoomLevel < this.waveformView.zoomLevelCount - 1);
    }

    /**
     * Turns a pixel into seconds with two decimals, rounding the hundredths. For 3.996 s the
     * hundredths round to 100, which carries into the seconds and gives "4.00"; 12.05 s gives 5
     * and, through the ".0" branch, "12.05".
     */
    public final String formatTime(int i) {
        if (this.waveformView != null && this.waveformView.initialized) {
            double e = this.waveformView.pixelsToSeconds(i);
            int i2 = (int) e;
            int i3 = (int) (((e - ((double) i2)) * 100.0d) + 0.5d);
            if (i3 >= 100) {
                i3 -= 100;
                i2++;
                if (i3 < 10) {
                    i3 *= 10;
                }
            }
            if (i3 < 10) {
                return new StringBuilder(String.valueOf(i2)).append(".0").append(i3).toString();
            }
            return new StringBuilder(String.valueOf(i2)).append(".").append(i3).toString();
        }
        return "";
    }

    public final synchronized void updateDisplay() {
        // The cursor is the player position plus seekOffset, in milliseconds, converted to pixels.
        // The target offset keeps the cursor centred, and reaching playEndMsec ends the preview.
        if (this.isPlaying) {
            int i = this.mediaPlayer.getCurrentPosition() + this.seekOffset;
            int c = this.waveformView.millisecsToPixels(i);
            this.waveformView.setPlayback(c);
            setTargetOffset(c - (this.markerWidth / 2));
            if (i >= this.playEndMsec) {
                pausePlayback();
            }
        }
        // Flings and easing run only when no finger is down.
        if (!this.touchDragging) {
            int i3 = this.flingVelocity;
            if (i3 != 0) {
                // Each call moves one thirtieth of the velocity, and the velocity loses 80 toward
                // zero. From 400: move 13 px and drop to 320, then move 10 px and drop to 240, and
                // so on. Once it is within ±80 it becomes 0 after that step.
                int i2 = i3 / 30;
                if (i3 > 80) {
                    this.flingVelocity = i3 - 80;
                } else if (i3 < -80) {
                    this.flingVelocity = i3 + 80;
                } else {
                    this.flingVelocity = 0;
                }
                this.scrollOffset += i2;
                // A fling stops at either end of the range 0..maxPos - markerWidth/2.
                if (this.scrollOffset + (this.markerWidth / 2) > this.maxPos) {
                    this.scrollOffset = this.maxPos - (this.markerWidth / 2);
                    this.flingVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.flingVelocity = 0;
                }
                // The target follows the fling so the easing branch does not pull the view back
                // afterwards.
                this.targetOffset = this.scrollOffset;
            } else {
                // Easing covers a tenth of any gap over 10 px and 1 px for smaller gaps. A 55 px
                // gap moves 5, then 5 of 50, and so on; a 7 px gap takes seven 1 px steps.
                int i2 = this.targetOffset - this.scrollOffset;
                this.scrollOffset += i2 > 10 ? i2 / 10 : i2 > 0 ? 1 : i2 < -10 ? i2 / 10 : i2 < 0 ? -1 : 0;
            }
        }
        this.waveformView.setParameters(this.startPos, this.endPos, this.scrollOffset);
        this.waveformView.invalidate();
        this.startMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + formatTime(this.startPos));
        this.endMarker.setContentDescription(getResources().getText(R.string.end_marker) + " " + formatTime(this.endPos));
        // Left edge of the start marker in view pixels. A marker entirely left of the view is
        // hidden and pinned at x 0.
        int i = (this.startPos - this.scrollOffset) - this.startMarkerOffset;
        if (this.startMarker.getWidth() + i < 0) {
            if (this.startMarkerVisible) {
                this.startMarker.setAlpha(0);
                this.startMarkerVisible = false;
            }
            i = 0;
        } else if (!this.startMarkerVisible) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainSongEdit.this.startMarkerVisible = true;
                    MainSongEdit.this.startMarker.setAlpha(255);
                }
            }, 0);
        }
        // The end marker's right edge sits at endPos, shifted right by endMarkerOffset.
        int width = ((this.endPos - this.scrollOffset) - this.endMarker.getWidth()) + this.endMarkerOffset;
        int i2 = 0;
        // A hidden end marker keeps x 0 through i2.
        if (this.endMarker.getWidth() + width < 0) {
            if (this.endMarkerVisible) {
                this.endMarker.setAlpha(0);
                this.endMarkerVisible = false;
            }
        } else {
            if (!this.endMarkerVisible) {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        MainSongEdit.this.endMarkerVisible = true;
                        MainSongEdit.this.endMarker.setAlpha(255);
                    }
                }, 0);
            }
            i2 = width;
        }
        // The start marker hangs topMargin below the top. The end marker sits bottomMargin above
        // the waveform's bottom edge, using its own measured height.
        this.startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, i, this.topMargin));
        this.endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, i2, this.waveformView.getMeasuredHeight() - this.endMarker.getHeight() - this.bottomMargin));
    }

    /**
     * Can be called when the player is null or already stopped. It always clears the cursor with
     * -1 and the playing flag, so updateDisplay stops following playback.
     */
    public final synchronized void pausePlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.waveformView.setPlayback(-1);
        this.isPlaying = false;
        updatePlayButton();
    }

    public final void loadSoundFile() {
        this.musicFile = new File(this.currentFilePath);
        // Extension from the last '.' to the end. A path with no dot gives index -1, and substring
        // then throws.
        this.fileExtension = this.currentFilePath.substring(this.currentFilePath.lastIndexOf(46), this.currentFilePath.length());
        SongMetadataReader songMetadataReader = new SongMetadataReader(this, this.currentFilePath);
        CharSequence charSequence = songMetadataReader.title;
        this.artistName = songMetadataReader.artist;
        String str = "";
        if (this.artistName != null) {
            str = this.artistName;
        }
        // A non-empty artist is appended to the title, giving for example "Song - Band".
        if (str.length() > 0) {
            charSequence = new StringBuilder(String.valueOf(charSequence)).append(" - ").append(this.artistName).toString();
        }
        setTitle(charSequence);
        this.loadStartTime = System.currentTimeMillis();
        this.isLoaded = true;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setTitle(R.string.progress_dialog_loading);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setOnCancelListener(new EditCancelListener(this));
        this.progressDialog.show();
        // Receives decode progress from SoundFileUtils.create.
        final SoundFileUtils.SoundLoadCallback progressAdapter = new SoundProgressAdapter(this);
        // Stays false until the test thread publishes its result, so early previews seek in the
        // whole file.
        this.fastSeekEnabled = false;
        new Thread() {
            @Override
            public final void run() {
                // The test result is stored in this activity's private preferences under
                // "seek_test_result", with the time of the run under "seek_test_date".
                SharedPreferences preferences = MainSongEdit.this.getPreferences(MODE_PRIVATE);
                Log.i("Ringdroid", "Running CanSeekAccurately");
                boolean fastSeekWorks = preferences.getBoolean("seek_test_result", false);
                long lastTestDate = preferences.getLong("seek_test_date", 0L);
                long time = new Date().getTime();
                // "break seekTest" keeps fastSeekWorks as decided. "break testFailed" falls
                // through to the line that forces it false.
                seekTest:
                {
                    // A stored result is reused for one week
                    if (time - lastTestDate < 604800000L) {
                        Log.i("Ringdroid", "Fast MP3 seek result cached: " + fastSeekWorks);
                        break seekTest;
                    }
                    // A random suffix gives a new scratch file name on each run.
                    String silencePath = new StringBuilder("/sdcard/silence").append(new Random().nextLong()).append(".mp3").toString();
                    File file = new File(silencePath);
                    // The temporary file must not exist yet
                    boolean nameIsFree = true;
                    // Opening for reading succeeds only when the file already exists, so success
                    // means the name is taken.
                    try {
                        new RandomAccessFile(file, "r");
                        nameIsFree = false;
                    } catch (Exception e) {
                    }
                    testFailed:
                    {
                        if (!nameIsFree) {
                            Log.i("Ringdroid", "Couldn't find temporary filename");
                            break testFailed;
                        }
                        Log.i("Ringdroid", "Writing " + silencePath);
                        try {
                            file.createNewFile();
                        } catch (Exception e) {
                            Log.i("Ringdroid", "Couldn't output for writing");
                            break testFailed;
                        }
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            // Eighty copies of the 104-byte test frame, 8320 bytes in all.
                            for (int k = 0; k < 80; k++) {
                                fileOutputStream.write(PlaybackState.mp3TestFrame, 0, 104);
                            }
                            Log.i("Ringdroid", "File written, starting to play");
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // Plays 1040 bytes starting at byte 7280, which is frames 70 to 79 (70
                            // × 104 and 10 × 104). This opens part of a file by descriptor and
                            // offset, the same way startPlayback uses fast seek.
                            mediaPlayer.setDataSource(new FileInputStream(silencePath).getFD(), 7280L, 1040L);
                            Log.i("Ringdroid", "Preparing");
                            mediaPlayer.prepare();
                            // Both shared timestamps are zeroed so the waits below see only this
                            // run.
                            PlaybackState.lastTimestamp = 0L;
                            PlaybackState.lastCompletionMillis = 0L;
                            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
                            Log.i("Ringdroid", "Starting");
                            mediaPlayer.start();
                            int k = 0;
                            // Polls every 10 ms, up to 200 times (about 2 s), until the position
                            // moves past zero, and records when playback started.
                            while (k < 200 && PlaybackState.lastTimestamp == 0L) {
                                try {
                                    if (mediaPlayer.getCurrentPosition() > 0) {
                                        Log.i("Ringdroid", "Started playing after " + (k * 10) + " ms");
                                        PlaybackState.lastTimestamp = System.currentTimeMillis();
                                    }
                                    Thread.sleep(10L);
                                    k++;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    Log.i("Ringdroid", "Couldn't play: " + e2.toString());
                                    Log.i("Ringdroid", "Fast MP3 seek disabled by default");
                                    // The playback error is stored with today's date and the
                                    // previously saved result. The live flag is then forced false
                                    // through testFailed.
                                    try {
                                        file.delete();
                                    } catch (Exception e3) {
                                    }
                                    SharedPreferences.Editor edit = preferences.edit();
                                    edit.putLong("seek_test_date", time);
                                    edit.putBoolean("seek_test_result", fastSeekWorks);
                                    edit.commit();
                                    break testFailed;
                                }
                            }
                            // Playback never started. The stored result is kept with a fresh date,
                            // while the live flag becomes false.
                            if (PlaybackState.lastTimestamp == 0L) {
                                Log.i("Ringdroid", "Never started playing.");
                                Log.i("Ringdroid", "Fast MP3 seek disabled by default");
                                try {
                                    file.delete();
                                } catch (Exception e5) {
                                }
                                SharedPreferences.Editor edit2 = preferences.edit();
                                edit2.putLong("seek_test_date", time);
                                edit2.putBoolean("seek_test_result", fastSeekWorks);
                                edit2.commit();
                                break testFailed;
                            }
                            Log.i("Ringdroid", "Sleeping");
                            // Waits up to 300 × 10 ms (about 3 s) for the completion time to be
                            // set.
                            for (int n = 0; n < 300 && PlaybackState.lastCompletionMillis == 0L; n++) {
                                Log.i("Ringdroid", "Pos: " + mediaPlayer.getCurrentPosition());
                                Thread.sleep(10L);
                            }
                            Log.i("Ringdroid", "Result: " + PlaybackState.lastTimestamp + ", " + PlaybackState.lastCompletionMillis);
                            // The test passes when completion came after the start and less than
                            // 2000 ms later. For example, a start at 1000 and completion at 1500
                            // gives 500 ms, so it is enabled.
                            if (PlaybackState.lastCompletionMillis > PlaybackState.lastTimestamp && PlaybackState.lastCompletionMillis < PlaybackState.lastTimestamp + 2000L) {
                                Log.i("Ringdroid", new StringBuilder("Fast MP3 seek enabled: ").append((PlaybackState.lastCompletionMillis > PlaybackState.lastTimestamp ? PlaybackState.lastCompletionMillis - PlaybackState.lastTimestamp : -1L)).toString());
                                fastSeekWorks = true;
                            } else {
                                Log.i("Ringdroid", "Fast MP3 seek disabled");
                            }
                            // Saving the date makes the result reusable for a week without
                            // rerunning the test.
                            SharedPreferences.Editor edit3 = preferences.edit();
                            edit3.putLong("seek_test_date", time);
                            edit3.putBoolean("seek_test_result", fastSeekWorks);
                            edit3.commit();
                        } catch (Exception e7) {
                            Log.i("Ringdroid", "Couldn't write temp silence file");
                            try {
                                file.delete();
                            } catch (Exception e8) {
                            }
                            break testFailed;
                        }
                        // After a full run the scratch file is removed and the computed result is
                        // kept.
                        try {
                            file.delete();
                        } catch (Exception e6) {
                        }
                        break seekTest;
                    }
                    // Reached only through "break testFailed".
                    fastSeekWorks = false;
                }
                // Read by startPlayback on the UI thread to choose between a byte subset and
                // seekTo.
                MainSongEdit.this.fastSeekEnabled = fastSeekWorks;
                System.out.println("Seek test done, creating media player.");
                try {
                    // The player is prepared on this worker thread before it is published. An
                    // IOException shows the read error dialog on the UI thread instead.
                    MediaPlayer mediaPlayer2 = new MediaPlayer();
                    mediaPlayer2.setDataSource(MainSongEdit.this.musicFile.getAbsolutePath());
                    mediaPlayer2.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer2.prepare();
                    // The player of a file loaded before is released once the new one is in place.
                    MediaPlayer previousPlayer = MainSongEdit.this.mediaPlayer;
                    MainSongEdit.this.mediaPlayer = mediaPlayer2;
                    if (previousPlayer != null) {
                        previousPlayer.release();
                    }
                } catch (IOException e4) {
                    final IOException iOException = e4;
                    MainSongEdit.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            MainSongEdit.this.showErrorDialog(iOException, R.string.read_error);
                        }
                    });
                }
            }
        }.start();
        // Runs at the same time as the test thread. A preview needs both soundFile from here and
        // mediaPlayer from there.
        new EditLoadHelper() {
            @Override
            public final void run() {
                try {
                    // Decodes the whole file, reporting to the progress dialog. A null result
                    // means the decoder would not take the file.
                    MainSongEdit.this.soundFile = SoundFileUtils.create(MainSongEdit.this.musicFile.getAbsolutePath(), progressAdapter);
                    if (MainSongEdit.this.soundFile == null) {
                        MainSongEdit.this.progressDialog.dismiss();
                        // The message names the extension. "clip.xyz" splits into ["clip", "xyz"]
                        // and gives the bad-extension text plus " xyz"; "clip" has one part and
                        // gives the no-extension text.
                        String[] split = MainSongEdit.this.musicFile.getName().toLowerCase().split("\\.");
                        final String string = split.length < 2 ? MainSongEdit.this.getResources().getString(R.string.no_extension_error) : new StringBuilder(String.valueOf(MainSongEdit.this.getResources().getString(R.string.bad_extension_error))).append(" ").append(split[split.length - 1]).toString();
                        MainSongEdit.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                MainSongEdit.logError(MainSongEdit.this, new Exception());
                                Toast.makeText(MainSongEdit.this.activity, string, Toast.LENGTH_LONG).show();
                            }
                        });
                        return;
                    }
                    MainSongEdit.this.progressDialog.dismiss();
                    // The waveform is built on the UI thread through the handler, and only if
                    // loading is still wanted.
                    if (MainSongEdit.this.isLoaded) {
                        MainSongEdit.this.handler.post(new WaveformLoadRunnable(this));
                        return;
                    } else {
                        MainSongEdit.this.finish();
                        return;
                    }
                } catch (Exception e) {
                    // Any decode failure closes the dialog and shows the read error as a toast,
                    // leaving the activity open.
                    MainSongEdit.this.progressDialog.dismiss();
                    e.printStackTrace();
                    final Exception exception = e;
                    MainSongEdit.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            MainSongEdit mainSongEdit = MainSongEdit.this;
                            CharSequence text = MainSongEdit.this.getResources().getText(R.string.read_error);
                            MainSongEdit.logError(mainSongEdit, exception);
                            Toast.makeText(mainSongEdit.activity, text, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * A null name does nothing and "Preview" is refused with a toast. Otherwise a fresh entry with
     * duration 0 becomes the current song, and the file is loaded unless the path is "record".
     */
    public final void setFilename(String str) {
        if (str != null) {
            if (str.equalsIgnoreCase("Preview")) {
                Toast.makeText(this.activity, "Select mp3 file!", 0).show();
                return;
            }
            AudioFileEntry audioFileEntry = new AudioFileEntry();
            // Name and title are both the last path segment: "/a/b/tune.mp3" gives "tune.mp3".
            audioFileEntry.name = str.substring(str.lastIndexOf("/") + 1);
            audioFileEntry.path = str;
            audioFileEntry.duration = 0L;
            audioFileEntry.title = str.substring(str.lastIndexOf("/") + 1);
            this.currentSong = audioFileEntry;
            this.currentFilePath = this.currentSong.path;
            this.fileName = this.currentSong.title;
            if (!this.currentFilePath.equals("record")) {
                loadSoundFile();
                // Refreshes the toolbar menu for the newly loaded file.
                supportInvalidateOptionsMenu();
            }
        }
    }

    /**
     * Builds "Cutter_<millis>_<name>" inside cropAudioDir, creating the folder first. The
     * millisecond stamp keeps repeated saves of the same name apart.
     */
    public final String createOutputFile(CharSequence charSequence) {
        File file = StoragePaths.cropAudioDir;
        file.mkdirs();
        File file2 = new File(file, new StringBuilder("Cutter_").append(System.currentTimeMillis()).append("_").append(charSequence.toString()).toString());
        return file2.getAbsolutePath();
    }

    public final void saveSelection(final CharSequence charSequence) {
        try {
            final String createOutputFile = createOutputFile(charSequence);
            if (createOutputFile == null) {
                showErrorDialog(new Exception(), R.string.no_unique_filename);
                return;
            }
            // Pixels become seconds and then decoder frames, so the written range matches the
            // markers at the current zoom.
            final double e = this.waveformView.pixelsToSeconds(this.startPos);
            final double e2 = this.waveformView.pixelsToSeconds(this.endPos);
            final int f = this.waveformView.secondsToFrames(e);
            final int f2 = this.waveformView.secondsToFrames(e2);
            // The spinner is not cancelable, so the user waits until the write thread dismisses
            // it.
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setTitle(R.string.progress_dialog_saving);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Whole seconds in the range, rounded: 12.3 s minus 2.0 s plus 0.5 gives (int) 10.8 =
            // 10.
            final int i = (int) ((e2 - e) + 0.5d);
            new Thread() {
                @Override
                public final void run() {
                    final File file = new File(createOutputFile);
                    try {
                        // Writes f2 - f frames starting at frame f.
                        MainSongEdit.this.soundFile.writeFile(file, f, f2 - f);
                        // The written file is opened again through the decoder before the result
                        // is shown.
                        SoundFileUtils.create(createOutputFile, new SaveProgressListener());
                        MainSongEdit.this.progressDialog.dismiss();
                        MainSongEdit.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                // An output of 512 bytes or less counts as a failure; it is
                                // deleted and a failure alert is shown.
                                if (file.length() <= 512L) {
                                    file.delete();
                                    new AlertDialog.Builder(MainSongEdit.this).setTitle(R.string.alert_title_failure).setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null).setCancelable(false).show();
                                } else if (MainSongEdit.this.fromV3Class) {
                                    new AudioPlayerDialog(MainSongEdit.this.activity, createOutputFile).showDialog();
                                } else {
                                    // The returned entry carries the new path and the range length
                                    // in milliseconds, is placed in MyApplication.selectedItem,
                                    // and goes back with result code 101.
                                    MainSongEdit.this.currentSong.path = createOutputFile;
                                    MainSongEdit.this.currentSong.duration = i * 1000;
                                    MyApplication.selectedItem = MainSongEdit.this.currentSong;
                                    Intent intent = new Intent();
                                    intent.putExtra("MESSAGE", createOutputFile);
                                    MainSongEdit.this.setResult(101, intent);
                                    MainSongEdit.this.finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        MainSongEdit.this.progressDialog.dismiss();
                        Exception exception = null;
                        final CharSequence text;
                        // Only this exact message gives the no-space text. It passes a null
                        // exception, so logError prints nothing for that case.
                        if ("No space left on device".equals(e.getMessage())) {
                            text = MainSongEdit.this.getResources().getText(R.string.no_space_error);
                        } else {
                            text = MainSongEdit.this.getResources().getText(R.string.write_error);
                            exception = e;
                        }
                        final Exception exception2 = exception;
                        MainSongEdit.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                MainSongEdit.logError(MainSongEdit.this, exception2);
                                Toast.makeText(MainSongEdit.this.activity, text, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }.start();
        } catch (Exception e3) {
            // Failures before the thread starts, in file naming or pixel conversion, end here as a
            // toast.
            e3.printStackTrace();
            Toast.makeText(this.activity, "Opps: " + e3, 0).show();
        }
    }

    public final void showErrorDialog(Exception exception, int i) {
        CharSequence text = getResources().getText(i);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The stack trace is written into a buffer that is not used in the message.
        exception.printStackTrace(new PrintWriter(byteArrayOutputStream, true));
        CharSequence text2 = getResources().getText(R.string.alert_title_failure);
        // RESULT_CANCELED is set before the dialog is shown. The dialog cannot be cancelled, so
        // its only way out is the OK button and its FinishOnClickListener.
        setResult(RESULT_CANCELED, new Intent());
        new AlertDialog.Builder(this, R.style.dialog).setTitle(text2).setMessage(text).setPositiveButton(R.string.alert_ok_button, new FinishOnClickListener(this)).setCancelable(false).show();
    }

    /**
     * Ignored while a finger is down. Otherwise it clamps to 0..maxPos - markerWidth/2; with
     * maxPos 1000 and markerWidth 600, a request of 850 becomes 700.
     */
    public final void setTargetOffset(int i) {
        if (!this.touchDragging) {
            this.targetOffset = i;
            if (this.targetOffset + (this.markerWidth / 2) > this.maxPos) {
                this.targetOffset = this.maxPos - (this.markerWidth / 2);
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
    }

    /**
     * Centres the view on the moved marker and redraws after 100 ms, so easing starts once the
     * layout has settled.
     */
    public final void moveMarker(MarkerView markerView) {
        if (markerView == this.startMarker) {
            setTargetOffset(this.startPos - (this.markerWidth / 2));
        } else {
            setTargetOffset(this.endPos - (this.markerWidth / 2));
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                MainSongEdit.this.updateDisplay();
            }
        }, 100);
    }

    @Override
    public final void markerTouchStart(MarkerView markerView, float x) {
        // Snapshots both bounds so each move is measured from where the drag began.
        this.touchDragging = true;
        this.touchStartX = x;
        this.touchStartStartPos = this.startPos;
        this.touchStartEndPos = this.endPos;
    }

    /**
     * Moves the dragged marker by the finger's travel; the start stays at or before the end.
     */
    @Override
    public final void markerTouchMove(MarkerView markerView, float x) {
        // For example, a start of 200 and a finger moved 35 px right give 235, which is then
        // capped at endPos.
        int delta = (int) (x - this.touchStartX);
        if (markerView == this.startMarker) {
            this.startPos = Math.min(clampPosition(this.touchStartStartPos + delta), this.endPos);
        } else {
            this.endPos = Math.max(clampPosition(this.touchStartEndPos + delta), this.startPos);
        }
        updateDisplay();
    }

    @Override
    public final void markerTouchEnd(MarkerView markerView) {
        // Clearing the drag flag first lets moveMarker's setTargetOffset take effect.
        this.touchDragging = false;
        moveMarker(markerView);
    }

    /**
     * The start marker is clamped at 0, and the end marker cannot pass below the start.
     */
    @Override
    public final void markerLeft(MarkerView markerView, int velocity) {
        if (markerView == this.startMarker) {
            this.startPos = clampPosition(this.startPos - velocity);
        } else {
            this.endPos = Math.max(this.endPos - velocity, this.startPos);
        }
        moveMarker(markerView);
    }

    /**
     * The start marker cannot pass the end, and the end marker is clamped at maxPos.
     */
    @Override
    public final void markerRight(MarkerView markerView, int velocity) {
        if (markerView == this.startMarker) {
            this.startPos = Math.min(this.startPos + velocity, this.endPos);
        } else {
            this.endPos = clampPosition(this.endPos + velocity);
        }
        moveMarker(markerView);
    }

    @Override
    public final void waveformTouchStart(float x) {
        // Stops any fling, and the start time lets waveformTouchEnd tell a tap from a drag.
        this.touchDragging = true;
        this.touchStartX = x;
        this.touchStartScroll = this.scrollOffset;
        this.flingVelocity = 0;
        this.touchStartTime = System.currentTimeMillis();
    }

    @Override
    public final void waveformTouchMove(float x) {
        // Dragging left scrolls forward: a start x of 500 and a current x of 420 add 80 px to
        // touchStartScroll. The result is clamped to 0..maxPos.
        this.scrollOffset = clampPosition((int) (this.touchStartScroll + (this.touchStartX - x)));
        updateDisplay();
    }

    /**
     * A touch shorter than 300 ms is a tap: playback starts again from the tapped pixel.
     */
    @Override
    public final void waveformTouchEnd() {
        this.touchDragging = false;
        // The easing target is pinned to the released scroll so the view stays where the finger
        // left it.
        this.targetOffset = this.scrollOffset;
        if (System.currentTimeMillis() - this.touchStartTime < 300) {
            // startPlayback only pauses when already playing, so pausing here first makes a tap
            // restart at the tapped point.
            if (this.isPlaying) {
                pausePlayback();
            }
            // The tapped pixel in waveform terms is the touch x plus the scroll offset.
            startPlayback((int) (this.touchStartX + this.scrollOffset));
        }
    }

    @Override
    public final void waveformFling(float velocityX) {
        this.touchDragging = false;
        this.targetOffset = this.scrollOffset;
        // The sign is flipped: a leftward fling (negative velocityX) scrolls toward later audio.
        this.flingVelocity = (int) (-velocityX);
        updateDisplay();
    }

    /**
     * Each drawn frame keeps the cursor, a fling or an easing scroll moving.
     */
    @Override
    public final void waveformDraw() {
        // Refreshed on every draw so that centring uses the current view width.
        this.markerWidth = this.waveformView.getMeasuredWidth();
        if (this.isPlaying || this.flingVelocity != 0 || (!this.touchDragging && this.targetOffset != this.scrollOffset)) {
            updateDisplay();
        }
    }

    public final void openFilePicker() {
        try {
            // The sentinel is set before picking, so a cancelled pick leaves Done backing out.
            this.currentFilePath = "record";
            Toast.makeText(this.activity, "Select a Mp3 File", 1).show();
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // onActivityResult matches request code 110.
            startActivityForResult(intent, 110);
        } catch (Exception e) {
            Toast.makeText(this.activity, e.toString(), 1).show();
        }
    }

    /**
     * Toggles playback. It pauses when playing and does nothing for pixel -1 or before the player
     * exists. The play range depends on where i falls relative to the selection.
     */
    public final synchronized void startPlayback(int i) {
        if (this.isPlaying) {
            pausePlayback();
        } else if (this.mediaPlayer != null && i != -1) {
            int d;
            try {
                this.playStartMsec = this.waveformView.pixelsToMillisecs(i);
                // The stop time depends on where play starts. Before the selection it stops at the
                // start marker, after the selection it runs to maxPos, and inside it stops at the
                // end marker.
                if (i < this.startPos) {
                    this.playEndMsec = this.waveformView.pixelsToMillisecs(this.startPos);
                } else if (i > this.endPos) {
                    this.playEndMsec = this.waveformView.pixelsToMillisecs(this.maxPos);
                } else {
                    this.playEndMsec = this.waveformView.pixelsToMillisecs(this.endPos);
                }
                this.seekOffset = 0;
                // Start and end milliseconds become frames and then file byte offsets; a negative
                // offset means the decoder cannot give one.
                int f = this.waveformView.secondsToFrames(((double) this.playStartMsec) * 0.001d);
                i = this.waveformView.secondsToFrames(((double) this.playEndMsec) * 0.001d);
                d = this.soundFile.getSeekableFrameOffset(f);
                f = this.soundFile.getSeekableFrameOffset(i);
                // Fast path: the player is reset onto just bytes d to f, and seekOffset shifts its
                // zero-based clock to playStartMsec. If that throws, the whole file is loaded
                // again with seekOffset 0.
                if (this.fastSeekEnabled && d >= 0 && f >= 0) {
                    try {
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.setDataSource(new FileInputStream(this.musicFile.getAbsolutePath()).getFD(), (long) d, (long) (f - d));
                        this.mediaPlayer.prepare();
                        this.seekOffset = this.playStartMsec;
                    } catch (Exception e) {
                        System.out.println("Exception trying to play file subset");
                        this.mediaPlayer.reset();
                        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        this.mediaPlayer.setDataSource(this.musicFile.getAbsolutePath());
                        this.mediaPlayer.prepare();
                        this.seekOffset = 0;
                    }
                }
                // When the player reaches the end of its data, playback state is cleared as if
                // paused.
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
                        MainSongEdit.this.pausePlayback();
                    }
                });
                this.isPlaying = true;
                // With the whole file loaded, the player must seek to the start itself; a byte
                // subset already begins there.
                if (this.seekOffset == 0) {
                    this.mediaPlayer.seekTo(this.playStartMsec);
                }
                this.mediaPlayer.start();
                updateDisplay();
                updatePlayButton();
            } catch (Exception e2) {
                // Any failure here shows the play error dialog, which can only be closed with OK.
                showErrorDialog(e2, R.string.play_error);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Returns result code 1001 with mp3FilePath, which is null when no path was passed in or
        // picked.
        Intent intent = new Intent();
        intent.putExtra("MESSAGE", this.mp3FilePath);
        setResult(1001, intent);
        finish();
    }

    /**
     * Maps any pixel into 0..maxPos: -5 gives 0, and maxPos + 3 gives maxPos.
     */
    public final int clampPosition(int i) {
        if (i < 0) {
            return 0;
        }
        return i > this.maxPos ? this.maxPos : i;
    }

    /**
     * An empty list leaves the RecyclerView without an adapter.
     */
    public static void setupSongList(MainSongEdit mainSongEdit, ArrayList arrayList) {
        if (arrayList.size() > 0) {
            mainSongEdit.songAdapter = mainSongEdit.new RadioSelector(arrayList);
            mainSongEdit.songList.setLayoutManager(new LinearLayoutManager(mainSongEdit.getApplicationContext()));
            mainSongEdit.songList.setItemAnimator(new DefaultItemAnimator());
            mainSongEdit.songList.setAdapter(mainSongEdit.songAdapter);
        }
    }

    /**
     * A Thread subclass with a reference to the activity; the decode step in loadSoundFile
     * overrides its run.
     */
    public class EditLoadHelper extends Thread {
        public final MainSongEdit owner = MainSongEdit.this;
    }

    /**
     * Adapter for the device song list. It marks rows as checked through selectedItems, with row 0
     * checked at creation.
     */
    public final class RadioSelector extends RecyclerView.Adapter {
        public final MainSongEdit owner = MainSongEdit.this;
        /**
         * Maps row positions to checked state; a row that is absent counts as unchecked.
         */
        public SparseBooleanArray selectedItems;
        public int selectedPosition;
        public ArrayList<AudioFileEntry> items;

        public RadioSelector(ArrayList<AudioFileEntry> items) {
            SparseBooleanArray array = selectedItems = new SparseBooleanArray();
            selectedPosition = 0;
            this.items = items;
            array.put(0, true);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SongViewHolder holder = (SongViewHolder) viewHolder;
            holder.nameView.setText(items.get(position).title);
            boolean checked = selectedItems.get(position, false);
            // Checked and unchecked rows get different fixed text colors as well as the checked
            // state.
            if (checked) {
                holder.nameView.setTextColor(-15346635);
            } else {
                holder.nameView.setTextColor(-1442840576);
            }
            holder.nameView.setChecked(checked);
            // Each bind attaches a listener that holds this adapter and the row position.
            holder.nameView.setOnClickListener(new SoundItemClickListener(this, position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
            return new SongViewHolder(LayoutInflater.from(group.getContext())
                    .inflate(R.layout.item_music_list_of_mp3_cutter, group, false));
        }

        public final class SongViewHolder extends RecyclerView.ViewHolder {
            public CheckedTextView nameView;

            public SongViewHolder(View view) {
                super(view);
                nameView = (CheckedTextView) view.findViewById(R.id.radioMusicName);
            }
        }
    }

    /**
     * Lists device music off the main thread and loads the first MP3 on the main thread
     * afterwards.
     */
    public final class LoadSongsTask extends AsyncTask {
        @Override
        public final Object doInBackground(Object[] params) {
            MainSongEdit edit = MainSongEdit.this;
            ArrayList<AudioFileEntry> list = new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // "is_music != 0" keeps only rows the media store flags as music.
            Cursor cursor = edit.activity.getContentResolver().query(uri, null, "is_music != 0", null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("_display_name"));
                        cursor.getInt(cursor.getColumnIndex("_id"));
                        String path = cursor.getString(cursor.getColumnIndex("_data"));
                        String duration = cursor.getString(cursor.getColumnIndex("duration"));
                        String title = cursor.getString(cursor.getColumnIndex("_display_name"));
                        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        Uri songUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        AudioFileEntry entry = new AudioFileEntry();
                        entry.uri = songUri;
                        entry.name = name;
                        entry.path = path;
                        // A missing duration becomes 0; otherwise the stored text is parsed as
                        // milliseconds.
                        entry.duration = duration == null ? 0L : Long.parseLong(duration);
                        entry.title = title;
                        entry.fromUri = true;
                        // Only paths ending in lower-case ".mp3" are kept.
                        if (path != null && path.endsWith(".mp3")) {
                            list.add(entry);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // The list is assigned on the background thread and read in onPostExecute.
            edit.songs = list;
            return null;
        }

        @Override
        public final void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            // The first song is copied through its content URI into outputDir under its display
            // name, and the copy is decoded. A failure shows a toast; an empty list opens the
            // picker instead.
            if (MainSongEdit.this.songs.size() > 0) {
                try {
                    MainSongEdit edit = MainSongEdit.this;
                    edit.currentSong = edit.songs.get(0);
                    edit.currentFilePath = edit.currentSong.path;
                    String name = edit.fileName = edit.currentSong.name;
                    File file = new File(StoragePaths.outputDir, name);
                    FileUtils.copyInputStreamToFile(edit.getContentResolver().openInputStream(edit.currentSong.uri), file);
                    edit.currentFilePath = file.getAbsolutePath();
                    MainSongEdit.setupSongList(edit, edit.songs);
                    edit.loadSoundFile();
                    edit.supportInvalidateOptionsMenu();
                } catch (Exception e1) {
                    ToastHelper.show(MainSongEdit.this.activity, "Can not play this file!");
                }
            } else {
                MainSongEdit.this.openFilePicker();
            }
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }
    }
}
