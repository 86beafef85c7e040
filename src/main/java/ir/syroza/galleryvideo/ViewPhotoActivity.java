/*
 * Shows one image full-screen, taken from the file path in the "data" intent extra, and lets the
 * user share it with one chosen app or through the system chooser. onCreate loads the image with
 * Glide and wires the six share icons to onClick. When the application's imageList holds more than
 * one item, it also fills a horizontal thumbnail strip that can be reordered by long-press drag.
 * Both share paths build a content Uri for the same file field through a FileProvider whose
 * authority is the package name plus ".provider", so onCreate must set file before any click
 * arrives.
 */
package ir.syroza.galleryvideo;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import app.gallery.BackClickListener;
import app.gallery.PhotoItemClickListener;

import app.picker.PhotoAdapter;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import app.ui.FontScaler;

import java.io.File;

public class ViewPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds this same activity and serves as the Context for the ads, Glide, the layout manager
     * and the adapter.
     */
    public ir.syroza.galleryvideo.ViewPhotoActivity self;
    public ImageView photoViewer;
    public File file;
    public String dataPath;
    public TextView infoText;
    /**
     * Reset to 0 in onCreate; nothing else in this class reads or changes it.
     */
    public int position = 0;
    public MyApplication app;
    public PhotoAdapter adapter;

    @Override
    public void onClick(View v) {
        // Five icons go through shareWithApp with a target package and a display name; imgShare
        // offers the same image to every app in the system chooser.
        switch (v.getId()) {
            case R.id.imgFacebook:
                shareWithApp("com.facebook.katana", "Facebook");
                break;
            case R.id.imgWhatsApp:
                shareWithApp("com.whatsapp", "Whatsapp");
                break;
            case R.id.imgInstagram:
                shareWithApp("com.instagram.android", "Instagram");
                break;
            case R.id.imgSnapchat:
                shareWithApp("com.snapchat.android", "Snapchat");
                break;
            case R.id.imgPinterest:
                shareWithApp("com.pinterest", "Pinterest");
                break;
            case R.id.imgShare:
                // FileProvider.getUriForFile throws when the file lies outside the paths the
                // provider serves, so the catch shows the exception text in a toast instead of
                // crashing the activity.
                try {
                    Uri U = FileProvider.getUriForFile(ir.syroza.galleryvideo.ViewPhotoActivity.this,
                            getApplication().getPackageName() + ".provider", file);
                    Intent I = new Intent(Intent.ACTION_SEND);
                    I.setType("image/*");
                    I.putExtra(Intent.EXTRA_STREAM, U);
                    startActivity(Intent.createChooser(I, "Share Video"));
                } catch (Exception e) {
                    Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void shareWithApp(String pack, String app) {
        try {
            Uri U = FileProvider.getUriForFile(ir.syroza.galleryvideo.ViewPhotoActivity.this,
                    getApplication().getPackageName() + ".provider", file);
            Intent I = new Intent(Intent.ACTION_SEND);
            I.putExtra(Intent.EXTRA_STREAM, U);
            I.setType("image/*");
            // getPackageInfo throws when pack is not installed, so check stays false and the user
            // is asked to install the app instead of a send being launched.
            boolean check = false;
            try {
                getPackageManager().getPackageInfo(pack, PackageManager.GET_ACTIVITIES);
                check = true;
            } catch (Exception e) {
            }
            if (check) {
                // setPackage limits resolution to activities of that one package, so the chooser
                // lists only its targets.
                I.setPackage(pack);
                startActivity(Intent.createChooser(I, "Share Video"));
            } else
                Toast.makeText(getApplicationContext(),
                        "Please Install " + app, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the framework throws; together
        // with the fullscreen flag the page shows neither a title nor the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_photo_viewer);
        // If the extra is missing, dataPath is null and new File(null) throws
        // NullPointerException; the catch only prints it, so file stays null.
        dataPath = getIntent().getStringExtra("data");
        try {
            file = new File(dataPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        self = this;
        app = MyApplication.instance;
        position = 0;
        infoText = findViewById(R.id.tv_info);
        infoText.setVisibility(View.GONE);
        TextView toolbar = findViewById(R.id.titleBar);
        toolbar.setText(getString(R.string.photo_viewer));
        FontScaler.scaleText(this, 1.4F, toolbar);
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        photoViewer = findViewById(R.id.photoViewer);
        AdsManager adsManager = new AdsManager(self);
        adsManager.showNativeAd(self, findViewById(R.id.fl_adplaceholder));
        // Load data

        if (dataPath != null) {
            // Glide loads and decodes the path off the main thread and then binds it into
            // photoViewer; with no path the viewer stays empty.
            Glide.with(self).load(dataPath).into(photoViewer);
        }

        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgSnapchat).setOnClickListener(this);
        findViewById(R.id.imgPinterest).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);

        RecyclerView recyclerPhoto = findViewById(R.id.recyclerPhoto);
        // With one image or none, the strip is given zero height rather than removed, so the
        // layout keeps the same children.
        if (app.imageList.size() > 1) {
            // The strip height is one eighth of the screen width, using integer division; for
            // example, a width of 1080 gives 1080 / 8 = 135 pixels.
            int tyleHeight = ScreenMetrics.width / 8;
            recyclerPhoto.setLayoutParams(new
                    LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    tyleHeight));
            // Dragging starts only on a long press, not on move, so a normal horizontal swipe
            // scrolls the strip instead of starting a reorder.
            RecyclerViewDragDropManager adapterWrapper = new RecyclerViewDragDropManager();
            adapterWrapper.setInitiateOnMove(false);
            adapterWrapper.setInitiateOnLongPress(true);
            recyclerPhoto.setLayoutManager(
                    new LinearLayoutManager(self,
                            LinearLayoutManager.HORIZONTAL, false));

            adapter = new PhotoAdapter(2, app.imageList, self, new PhotoItemClickListener(this));
            // The drag-drop wrapper relies on stable item ids to track thumbnails while they move.
            adapter.setHasStableIds(true);

            // The RecyclerView gets the manager's wrapped adapter, not the adapter itself.
            // attachRecyclerView must follow so the manager can intercept touches on it.
            recyclerPhoto.setAdapter(adapterWrapper.createWrappedAdapter(adapter));
            adapterWrapper.attachRecyclerView(recyclerPhoto);
        } else {
            recyclerPhoto.setLayoutParams(new
                    LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0));
        }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home/up action behaves like the back key, then the call still falls through to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
