/*
 * Drives the export progress screen. On creation it publishes itself and its progress views
 * through static fields and the MyApplication hooks, so other code can update them without holding
 * the activity. If MyApplication.isPlaying is set at that moment, it also starts the
 * ImageCreatorService job. The Cancel button and Back both open the same confirmation dialog, and
 * CancelDownloadClickListener handles its Yes. onDestroy releases the shared references only while
 * this instance still owns them.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import app.dialogs.DismissClickListener;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.view.FreshDownloadView;
import k9.ForegroundActivityListener;
import progress.ProgressScreen;
import slideshow.encode.CancelDownloadClickListener;

/** The export screen: renders the frames, then encodes them, showing the progress of both; cancel stops the export. */
public class MainProgressCreate extends AppCompatActivity implements ProgressScreen, ForegroundActivityListener {
    /**
     * Set in onCreate and cleared in onDestroy only when it still points here, so a newer screen
     * created before an older one is destroyed keeps its reference.
     */
    public static MainProgressCreate instance;
    public static TextView progressText;
    public static TextView statusText;
    public static FreshDownloadView preparingProgressView;
    public static FreshDownloadView encodingProgressView;
    /**
     * The same object as encodingProgressView, assigned in onCreate; it is not a third view.
     */
    public static FreshDownloadView downloadView;
    /**
     * Always this activity.
     */
    public MainProgressCreate context = this;
    public AdsManager adManager;
    public MyApplication project;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_create);
        instance = this;
        project = MyApplication.instance;
        adManager = new AdsManager(this);
        progressText = findViewById(R.id.tvProgress);
        statusText = findViewById(R.id.tvStatus);
        preparingProgressView = findViewById(R.id.preparingProgressView);
        encodingProgressView = findViewById(R.id.encodingProgressView);
        // Anything written through downloadView therefore moves the encoding ring.
        downloadView = encodingProgressView;
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed so both exits ask the same confirmation
                // question.
                onBackPressed();
            }
        });
        // The one activity fills both roles, one for the encoding stage and one for the preparing
        // stage.
        MyApplication.progressScreen = this;
        MyApplication.preparingScreen = this;

        // The preview stops its own playback and rendering before it opens this screen; home opens it on a running export
        if (MyApplication.isPlaying) {
            // The flags are written before the work is enqueued.
            MyApplication.encodeAfterRender = true;
            MyApplication.renderThemeDemo = false;
            ImageCreatorService.isDone = false;
            ImageCreatorService.enqueueWork(this, new Intent(this, ImageCreatorService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity by itself: super.onBackPressed is not called, and only
        // the dialog is shown.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_cancel_export);
        // No closes the dialog through DismissClickListener; Yes passes the activity and the
        // dialog to CancelDownloadClickListener.
        dialog.findViewById(R.id.tvNo).setOnClickListener(new DismissClickListener(dialog, 1));
        dialog.findViewById(R.id.tvYes).setOnClickListener(new CancelDownloadClickListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A stale instance being destroyed after a newer one was created must not clear the newer
        // screen's registrations.
        if (instance == this) {
            instance = null;
            MyApplication.progressScreen = null;
            MyApplication.preparingScreen = null;
        }
    }
}
