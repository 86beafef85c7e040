/*
 * A menu screen that opens the app's output folders. Each button builds a MediaOpener bound to
 * this activity and its AdsManager and asks it to open a video or image folder from StoragePaths.
 * The MP3 cutter button runs Mp3CutterTask instead. The loadingView, hidden at start, is handed to
 * every opener and task, and onCreate prepares the ads and places a banner in rootAdsView.
 */
package ir.syroza.selectdata.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import java.io.File;

import app.media.MediaOpener;
import app.media.Mp3CutterTask;
import storage.StoragePaths;
import app.ui.FontScaler;

public class ViewAllFolderActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout loadingView;
    public ViewAllFolderActivity self;
    public AdsManager adsHelper;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title and fullscreen are requested before setContentView, as requestWindowFeature
        // requires.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_view_all_folder);
        // self must be set before AdsManager and the openers receive it below.
        self = this;
        TextView titleBar = (TextView) findViewById(R.id.titleBar);
        titleBar.setText(getString(R.string.extra_my_all_foder));
        // The title text is scaled by 1.4 through FontScaler.
        FontScaler.scaleText(this, 1.4f, titleBar);
        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        loadingView.setVisibility(8);

        findViewById(R.id.btnALlVideo).setOnClickListener(this);
        findViewById(R.id.btnChangeMusicVideo).setOnClickListener(this);
        findViewById(R.id.btnCropImage).setOnClickListener(this);
        findViewById(R.id.btnEditorPic).setOnClickListener(this);
        findViewById(R.id.btnMp3Cutter).setOnClickListener(this);
        findViewById(R.id.btnVideoSelfie).setOnClickListener(this);
        findViewById(R.id.btnPicSelfie).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);
        adsHelper = new AdsManager(self);
        adsHelper.loadAppnextInterstitial();
        LinearLayout adContainerLayout = findViewById(R.id.rootAdsView);
        adsHelper.showBanner(adContainerLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnALlVideo:
                // Each click builds its own MediaOpener; this one opens videos from the app's root
                // folder.
                new MediaOpener(self, adsHelper).openVideoFolder(StoragePaths.appRoot, loadingView);
                return;
            case R.id.btnBack:
                onBackPressed();
                return;
            case R.id.btnChangeMusicVideo:
                new MediaOpener(self, adsHelper).openVideoFolder(StoragePaths.changeMusicDir, loadingView);
                return;
            case R.id.btnCropImage:
                new MediaOpener(self, adsHelper).openImageFolder(StoragePaths.cropImageDir, loadingView);
                return;
            case R.id.btnEditorPic:
                // The PhotoEditor folder under appRoot is created when absent, so the opener is
                // given a directory that exists.
                File photoEditorPath = new File(StoragePaths.appRoot + "/PhotoEditor");
                if (!photoEditorPath.exists()) {
                    photoEditorPath.mkdirs();
                }
                new MediaOpener(self, adsHelper).openImageFolder(photoEditorPath, loadingView);
                return;
            case R.id.btnMp3Cutter:
                MediaOpener mediaOpener = new MediaOpener(self, adsHelper);
                // The saved cuts in MyApplication are emptied before the task runs, so it starts
                // from an empty list.
                MyApplication.savedCuts.clear();
                new Mp3CutterTask(mediaOpener, loadingView).execute(new Void[0]);
                return;
            case R.id.btnPicSelfie:
                new MediaOpener(self, adsHelper).openImageFolder(StoragePaths.selfieImagesDir, loadingView);
                return;
            case R.id.btnVideoSelfie:
                new MediaOpener(self, adsHelper).openVideoFolder(StoragePaths.selfieVideosDir, loadingView);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
