/*
 * Plays one video whose location arrives in the Intent.EXTRA_TEXT extra. The screen has
 * play/pause, a seek bar, elapsed and total time labels, a full-screen toggle, share buttons and a
 * native ad. An "isFullscreen" string extra picks the mode: a missing, unparsable or "0" value
 * gives the normal layout, and any other number starts in full screen, plays at once and hides the
 * toggle. ProgressUpdater drives the seek bar and labels by reposting itself on handler every 100
 * ms until completed is set or its callbacks are removed. Progress values are milliseconds,
 * because PreparedListener sets the seek bar maximum to the duration.
 */
package ir.syroza.galleryvideo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;
import app.gallery.VideoPlayBackListener;
import app.gallery.VideoPlayToggleListener;
import storage.StoragePaths;
import app.ui.FontScaler;

import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.model.MyVideoView;

import java.io.File;

public class VideoPlayActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.PlayPauseListener {

    /**
     * Set by CompletionListener and cleared whenever togglePlayPause starts playback. While it is
     * true, ProgressUpdater stops rescheduling itself.
     */
    public boolean completed;
    /**
     * Playback position in milliseconds, as last written by ProgressUpdater or
     * onStopTrackingTouch.
     */
    public int currentPosition;
    /**
     * Grows by 100 on each ProgressUpdater tick, so it counts update intervals rather than reading
     * the player.
     */
    public Long elapsedMillis = 0L;
    public ImageView fullScreenButton;
    public TextView titleView;
    /**
     * Current layout state, kept in step by setFullScreen.
     */
    public boolean fullScreen;
    /**
     * True only when the activity was opened in full-screen mode. In that case back always leaves
     * the screen instead of first restoring the normal layout.
     */
    public boolean launchedFullScreen;
    
    public RelativeLayout secondView;
    public TextView totalTimeView, currentTimeView;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public RelativeLayout videoContainer;
    public String videoPath;
    public MyVideoView videoView;
    /**
     * Set only in the normal-mode branch of onCreate. shareToApp and the share button build their
     * content URI from it.
     */
    public File videoFile;
    public VideoPlayActivity activity = this;
    public AdsManager adManager;



    /**
     * Applies the layout for either state. Full screen hides secondView and centres the container
     * at ScreenMetrics.height. Normal puts the container back under the toolbar at
     * ScreenMetrics.videoHeight and shows secondView again.
     */
    public final void setFullScreen(boolean fullscreen) {
        fullScreen = fullscreen;
        if (fullScreen) {
            fullScreenButton.setImageResource(R.drawable.icon_full_screen_close);
            secondView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenMetrics.height);
            fullParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            videoContainer.setLayoutParams(fullParams);
        } else {
            fullScreenButton.setImageResource(R.drawable.icon_full_screen_open);
            RelativeLayout.LayoutParams normalparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    ScreenMetrics.videoHeight);
            normalparams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            videoContainer.setLayoutParams(normalparams);
            secondView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Created on the thread that constructs the activity, which is where ProgressUpdater's view
     * updates run.
     */
    public Handler handler = new Handler();
    public ProgressUpdater progressUpdater = new ProgressUpdater();

    /**
     * Starting playback clears completed so the progress loop can run again after a finished clip.
     * This method does not itself schedule progress updates.
     */
    public final void togglePlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
            completed = false;
        }
    }

    /**
     * Shares videoFile to one app. The URI comes from FileProvider under the authority made of the
     * package name plus ".provider", and an uninstalled target is detected by getPackageInfo
     * throwing. Example: shareToApp("com.whatsapp", "Whatsapp") with that app absent shows "Please
     * Install Whatsapp" and starts nothing.
     */
    public final void shareToApp(String packageName, String appName) {
        try {
            Uri shareUri = FileProvider.getUriForFile(
                    this,
                    getApplication().getPackageName() + ".provider",
                    videoFile);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", shareUri);
            intent.setType("video/mp4");

            boolean appInstalled = true;
            try {
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                appInstalled = false;
            }

            if (appInstalled) {
                intent.setPackage(packageName);
                // setPackage limits the chooser to that app's matching activities.
                startActivity(Intent.createChooser(intent, "Share Video"));
            } else {
                Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure while building the URI, such as a file outside the provider's configured
            // paths, ends here as a toast.
            Toast.makeText(getApplication(), "Error:" + e, 0).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Three cases. A screen opened in full screen closes at once; a screen switched to full
        // screen first returns to the normal layout; otherwise the normal back behaviour runs.
        if (launchedFullScreen) {
            super.onBackPressed();
        } else if (fullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgFacebook:
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.imgInstagram:
                shareToApp("com.instagram.android", "Instagram");
                return;
            case R.id.imgPinterest:
                shareToApp("com.pinterest", "Pinterest");
                return;
            // Unlike shareToApp, this sets no package, so the chooser lists every app that accepts
            // video/mp4.
            case R.id.imgShare:
                try {
                    Uri videoUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", videoFile);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/mp4");
                    intent.putExtra("android.intent.extra.STREAM", videoUri);
                    startActivity(Intent.createChooser(intent, "Share Video"));
                    return;
                } catch (Exception e) {
                    Toast.makeText(getApplication(), "Error:" + e, 0).show();
                    return;
                }
            case R.id.imgSnapchat:
                shareToApp("com.snapchat.android", "Snapchat");
                return;
            case R.id.imgWhatsApp:
                shareToApp("com.whatsapp", "Whatsapp");
                return;
            // The button, the overlay view and the video itself all share the same play/pause
            // toggle.
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                togglePlayPause();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);

        setContentView(R.layout.main_gallery_video_player);
        fullScreen = false;
        videoView = (MyVideoView) findViewById(R.id.videoView);
        currentTimeView = (TextView) findViewById(R.id.tvDuration1);
        totalTimeView = (TextView) findViewById(R.id.tvDuration);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        RelativeLayout toolbar = findViewById(R.id.toolbar);
        secondView = findViewById(R.id.viewSecond);
        fullScreenButton = (ImageView) findViewById(R.id.buttonFullScreen);
        videoContainer = (RelativeLayout) findViewById(R.id.prlVideoView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenMetrics.videoHeight);
        videoContainer.setLayoutParams(params);
        int i = 0;
        try {
            // getStringExtra returns null when the extra is absent, and parseInt then throws, so i
            // stays 0 and normal mode is used. "1" or any other non-zero number selects full
            // screen.
            i = Integer.parseInt(getIntent().getStringExtra("isFullscreen"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if(i==0) {
            fullScreen = false;
            videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            launchedFullScreen = false;
            videoFile = new File(videoPath);
            // Normal mode treats the extra as a file path, while the full-screen branch parses it
            // as a URI.
            videoView.setVideoPath(videoPath);
        }else {
            fullScreen = true;
            videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
            videoView.setVideoURI(Uri.parse(videoPath));
            // fullScreen is set first, so setFullScreen applies the full-screen layout and icon.
            setFullScreen(fullScreen);
            launchedFullScreen = true;
        }

        titleView = (TextView) findViewById(R.id.titleBar);
        titleView.setText(getString(R.string.movie_album_player));
        FontScaler.scaleText(this, 1.4F, titleView);
         findViewById(R.id.btnBack).setOnClickListener(
                new VideoPlayBackListener(VideoPlayActivity.this));


        fullScreenButton.setOnClickListener(
                new VideoPlayToggleListener(VideoPlayActivity.this));

        videoView.setOnPlayPauseListner(this);
        // PreparedListener sets the seek bar maximum, so seeking and progress values depend on it
        // having run.
        videoView.setOnPreparedListener(new PreparedListener());
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgSnapchat).setOnClickListener(this);
        findViewById(R.id.imgPinterest).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(new CompletionListener());
        adManager = new AdsManager(activity);
        adManager.showNativeAd(activity, (FrameLayout) findViewById(R.id.fl_adplaceholder));


        if(launchedFullScreen)
        {
            fullScreenButton.setVisibility(View.GONE);
            // Playback is not running yet, so the toggle starts it.
            togglePlayPause();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
         videoView.stopPlayback();
         // Removing pending callbacks stops the progress loop from touching views after the
         // activity is gone.
         handler.removeCallbacks(progressUpdater);
         adManager.destroyAds();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused when the screen is left. onResume only resumes ads, so the user has
        // to restart playback.
        this.videoView.pause();
        this.adManager.pauseAds();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.adManager.resumeAds();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress loop while the user drags, so it does not overwrite the thumb
        // position being set.
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            this.handler.removeCallbacks(this.progressUpdater);
            this.currentPosition = seekBar.getProgress();
            // Progress is in milliseconds because the maximum is the duration, so the thumb value
            // goes straight to seekTo. The loop restarts only if playback continues.
            this.videoView.seekTo(seekBar.getProgress());
            if (this.videoView.isPlaying()) {
                scheduleProgressUpdate();
            }
        } catch (Exception e) {
            Toast.makeText(getApplication(), getString(R.string.toast_error) + e, 0).show();
        }
    }

    @Override
    public final void onStarted() {
        scheduleProgressUpdate();
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(500);
        fadeAnimation.setAnimationListener(new HideIconAnimationListener());
        playPauseButton.startAnimation(fadeAnimation);
    }

    @Override
    public final void onPaused() {
        handler.removeCallbacks(progressUpdater);
        AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(500);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new ShowIconAnimationListener());
        playPauseButton.startAnimation(fadeAnimation);
    }

    /**
     * Removes any pending tick before posting a new one 100 ms later, so repeated calls never
     * leave two loops running at double rate.
     */
    public final void scheduleProgressUpdate() {
        try {
            this.handler.removeCallbacks(this.progressUpdater);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.progressUpdater, 100);
    }

    /**
     * One tick of the self-rescheduling progress loop. While completed is false it reads the
     * position, refreshes both labels, moves the seek bar and posts itself again after 100 ms.
     * Example: at 12,345 ms into a 60,000 ms clip, progress becomes 12345 against a maximum of
     * 60000.
     */
    public final class ProgressUpdater implements Runnable {
        @Override
        public final void run() {
            if (!VideoPlayActivity.this.completed) {
                VideoPlayActivity.this.currentPosition = VideoPlayActivity.this.videoView.getCurrentPosition();
                VideoPlayActivity.this.elapsedMillis = VideoPlayActivity.this.elapsedMillis+ 100L;
                VideoPlayActivity.this.currentTimeView.setText(StoragePaths.formatDuration(VideoPlayActivity.this.videoView.getCurrentPosition()));
                VideoPlayActivity.this.totalTimeView.setText(StoragePaths.formatDuration(VideoPlayActivity.this.videoView.getDuration()));
                VideoPlayActivity.this.seekBar.setProgress((int) VideoPlayActivity.this.currentPosition);
                VideoPlayActivity.this.handler.postDelayed(VideoPlayActivity.this.progressUpdater, 100);
            }
        }
    }

    /**
     * Both this class and HideIconAnimationListener set the play/pause button's visibility to 0
     * when an animation starts. Only the latter changes it again, to 4, when the animation ends.
     */
    public final class ShowIconAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {
            VideoPlayActivity.this.playPauseButton.setVisibility(0);
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }
    public final class HideIconAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation animation) {
            VideoPlayActivity.this.playPauseButton.setVisibility(0);
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            VideoPlayActivity.this.playPauseButton.setVisibility(4);
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Runs once the player is ready. It moves playback to 100 ms, sets the seek bar maximum to the
     * duration in milliseconds, fills both time labels, and then turns on looping.
     */
    public final class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            try {
                mediaPlayer.seekTo(100);
                VideoPlayActivity.this.seekBar.setMax(mediaPlayer.getDuration());
                int durationSeconds = mediaPlayer.getDuration() / 1000;
                VideoPlayActivity.this.currentTimeView.setText(StoragePaths.formatDuration(mediaPlayer.getCurrentPosition()));
                VideoPlayActivity.this.totalTimeView.setText(StoragePaths.formatDuration(mediaPlayer.getDuration()));
                mediaPlayer.setLooping(true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the clip finished, stops the progress loop and shows the full duration in both labels.
     * It then fades the play/pause button in over 500 ms, and setFillAfter keeps it at full
     * opacity afterwards.
     */
    public final class CompletionListener implements MediaPlayer.OnCompletionListener {

        /**
         * Makes the play/pause button visible when the fade starts.
         */
        public final class ShowIconOnStartListener implements Animation.AnimationListener {
            @Override
            public final void onAnimationStart(Animation animation) {
                VideoPlayActivity.this.playPauseButton.setVisibility(View.VISIBLE);
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            VideoPlayActivity.this.completed = true;
            VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.progressUpdater);
            VideoPlayActivity.this.currentTimeView.setText(StoragePaths.formatDuration(mediaPlayer.getDuration()));
            VideoPlayActivity.this.totalTimeView.setText(StoragePaths.formatDuration(mediaPlayer.getDuration()));
            if (!(VideoPlayActivity.this.handler == null || VideoPlayActivity.this.progressUpdater == null)) {
                VideoPlayActivity.this.handler.removeCallbacks(VideoPlayActivity.this.progressUpdater);
            }
            AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setDuration(500);
            fadeAnimation.setFillAfter(true);
            VideoPlayActivity.this.playPauseButton.startAnimation(fadeAnimation);
            fadeAnimation.setAnimationListener(new ShowIconOnStartListener());
        }
    }
}
