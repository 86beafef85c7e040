/*
 * Shows one image, given as a file path in the "data" intent extra, in a full-screen window and
 * lets the user share that file. onCreate wires the views, loads the image with Glide and shows a
 * native ad. When the shared MyApplication.instance.imageList holds more than one item, it also
 * shows a horizontal thumbnail strip whose items can be dragged after a long press. setFullScreen
 * and onBackPressed share the fullScreen flag: while it is set, back leaves full-screen mode
 * instead of closing the screen. onClick sends each share button either to shareToApp, which
 * targets one package, or to a general chooser; both build a FileProvider content URI from
 * videoFile.
 */
package ir.syroza.selectdata.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;

import app.media.ImageItem;

import ia.FullScreenToggleListener;
import ia.ItemClickListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import app.picker.PhotoAdapter;

import java.io.File;
import java.util.ArrayList;

import app.ui.FontScaler;

import app.sticker.DispatchClickListener;

public class ViewPhotoActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView photoView;
    public ImageView fullScreenButton;
    public MyApplication app;
    /**
     * Self-reference set in onCreate and used as the Context for Glide, the ad manager and the
     * thumbnail adapter; it is null before onCreate runs.
     */
    public ViewPhotoActivity activity;
    public String dataPath;
    public PhotoAdapter photoAdapter;
    public LinearLayout videoViewLayout;
    public LinearLayout secondLayout;
    /**
     * Built from dataPath in onCreate; it stays null if the File constructor throws, for example
     * when the "data" extra is absent and the path is null.
     */
    public File videoFile;
    public static final int INITIAL_MODE = 0;
    public int currentIndex = 0;
    /**
     * True while the viewer fills the screen; written by setFullScreen and onBackPressed, read by
     * onBackPressed.
     */
    public boolean fullScreen = false;
    public TextView infoText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws; with the
        // fullscreen flag below it removes the title bar and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_photo_viewer);
        dataPath = getIntent().getStringExtra("data");
        try {
            videoFile = new File(dataPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity = this;
        app = MyApplication.instance;
        this.currentIndex = 0;
        this.secondLayout = (LinearLayout) findViewById(R.id.viewSecond);
        this.videoViewLayout = (LinearLayout) findViewById(R.id.prlVideoView);
        // The viewer area starts at half of ScreenMetrics.height, e.g. 800 px on a 1600 px screen.
        LayoutParams params1 = new LayoutParams(LayoutParams.FILL_PARENT, ScreenMetrics.height / 2);
        this.videoViewLayout.setLayoutParams(params1);
        this.fullScreenButton = (ImageView) findViewById(R.id.buttonFullScreen);
        this.infoText = (TextView) findViewById(R.id.tv_info);
        this.infoText.setVisibility(8);
        TextView titleTv = findViewById(R.id.titleBar);
        titleTv.setText(getString(R.string.photo_viewer));
        FontScaler.scaleText(this, 1.4f, titleTv);
        findViewById(R.id.btnBack).setOnClickListener(new DispatchClickListener(this, 2));
        this.photoView = (ImageView) findViewById(R.id.photoViewer);
        this.fullScreenButton.setOnClickListener(new FullScreenToggleListener(this));

        new AdsManager(activity).showNativeAd(activity, ((FrameLayout) findViewById(R.id.fl_adplaceholder)));

        // Runs after photoView is bound above, because loadImage draws into it.
        loadImage(dataPath);


        // All six share buttons go to onClick, which dispatches on the view id.
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.imgWhatsApp).setOnClickListener(this);
        findViewById(R.id.imgInstagram).setOnClickListener(this);
        findViewById(R.id.imgSnapchat).setOnClickListener(this);
        findViewById(R.id.imgPinterest).setOnClickListener(this);
        findViewById(R.id.imgShare).setOnClickListener(this);


        RecyclerView photoGridViewPhotos = findViewById(R.id.recyclerPhoto);
        //Show the thumbnail strip only when there is more than one image
        if (app.imageList.size() > 1) {
            // The strip is one eighth of the screen height, e.g. 200 px on a 1600 px screen.
            photoGridViewPhotos.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, ScreenMetrics.height / 8));

            // Dragging starts only on a long press, not on plain movement.
            RecyclerViewDragDropManager wrapper = new RecyclerViewDragDropManager();
            wrapper.setInitiateOnMove(false);
            wrapper.setInitiateOnLongPress(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL,
                    false);
            photoGridViewPhotos.setLayoutManager(layoutManager);
            ArrayList<ImageItem> imageList = app.imageList;
            photoAdapter = new PhotoAdapter(2, imageList, activity, new ItemClickListener(this));
            photoAdapter.setHasStableIds(true);

            // The RecyclerView gets the drag manager's wrapped adapter, not photoAdapter itself,
            // and the manager is attached only after that adapter is set.
            photoGridViewPhotos.setAdapter(wrapper.createWrappedAdapter(photoAdapter));
            wrapper.attachRecyclerView(photoGridViewPhotos);
        } else {
            //Otherwise collapse the thumbnail strip

            photoGridViewPhotos.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, 0));


        }


    }

    /**
     * Does nothing for a null path. Otherwise Glide loads the path asynchronously into photoView,
     * shows a placeholder drawable until the image arrives, skips the transition animation and
     * scales the image to fit inside the view.
     */
    public final void loadImage(String dataPath) {
        if (dataPath != null) {

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.__picker_ic_photo_black_48dp).dontAnimate();
            Glide.with(activity)
                    .load(dataPath)
                    .apply(requestOptions)
                    .fitCenter()
                    .into(photoView);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The home item goes through onBackPressed so it follows the same full-screen rule; super
        // is still called afterwards and its result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the mode, then swaps the button icon and the visibility of secondLayout. Full-screen
     * gives the viewer the whole ScreenMetrics.height with centred gravity. Leaving it sizes the
     * viewer to ScreenMetrics.width, not to the half height that onCreate set.
     */
    public final void setFullScreen(boolean set) {
        this.fullScreen = set;
        if (this.fullScreen) {
            this.fullScreenButton.setImageResource(R.drawable.icon_full_screen_close);
            this.secondLayout.setVisibility(8);
            LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, ScreenMetrics.height);
            params.gravity = 17;
            this.videoViewLayout.setLayoutParams(params);
            return;
        }
        this.fullScreenButton.setImageResource(R.drawable.icon_full_screen_open);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, ScreenMetrics.width);
        params.gravity = 17;
        this.videoViewLayout.setLayoutParams(params);
        this.secondLayout.setVisibility(0);
    }

    @Override
    public final void onBackPressed() {
        // In full-screen mode, back only leaves that mode; the activity finishes on the next back
        // press.
        if (this.fullScreen) {
            this.fullScreen = false;
            setFullScreen(this.fullScreen);
            return;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent share;
        String packageName;
        switch (view.getId()) {

            case R.id.imgWhatsApp:
                packageName = "com.whatsapp";
                shareToApp(packageName, "Whatsapp");

                break;
            case R.id.imgFacebook:
                packageName = "com.facebook.katana";
                shareToApp(packageName, "Facebook");
                break;

            case R.id.imgInstagram:
                packageName = "com.instagram.android";
                shareToApp(packageName, "Instagram");
                break;
            case R.id.imgSnapchat:
                packageName = "com.snapchat.android";
                shareToApp(packageName, "Snapchat");

                break;
            case R.id.imgPinterest:
                packageName = "com.pinterest";
                shareToApp(packageName, "Pinterest");

                break;
            case R.id.imgShare:


                try {

                    // The authority is the app's package name plus ".provider", e.g. "a.b" becomes
                    // "a.b.provider"; any exception thrown here ends in the error toast below.
                    Uri path = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", videoFile);
                    share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, path);
                    startActivity(Intent.createChooser(share, "Share Video"));

                } catch (Exception e) {
                    Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Builds the same send intent as the general share button, then checks whether packageName is
     * installed. If it is, the intent is limited to that package before the chooser opens, so only
     * that app's targets are offered; otherwise a long toast names appName. The outer catch turns
     * any failure, such as URI creation, into a short error toast.
     */
    public final void shareToApp(String packageName, String appName) {

        Uri path;

        try {
            Intent share;

            path = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", videoFile);
            share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM, path);
            share.setType("image/*");


            boolean isInstalled;
            try {
                PackageManager pm = getPackageManager();
                // Set to true before the lookup, so only an exception from getPackageInfo can
                // clear it.
                isInstalled = true;
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);


            } catch (Exception e) {
                isInstalled = false;

            }

            if (isInstalled) {
                share.setPackage(packageName);
                startActivity(Intent.createChooser(share, "Share Video"));
            } else {
                Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_LONG).show();
                return;
            }

        } catch (Exception e) {
            Toast.makeText(getApplication(), "Error:" + e, Toast.LENGTH_SHORT).show();
        }
    }

}
