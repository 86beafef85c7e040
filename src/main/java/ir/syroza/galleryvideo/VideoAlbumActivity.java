/*
 * Full-screen list of the app's saved videos with a banner ad. onCreate takes
 * MyApplication.videoList and hands it to VideoAlbumAdapter in a single-column grid. The lifecycle
 * callbacks forward pause, resume and destroy to the AdsManager created at the end of onCreate.
 */
package ir.syroza.galleryvideo;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.gallery.VideoAlbumBackListener;
import app.ui.FontScaler;

import adapters.VideoAlbumAdapter;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.model.VideoData;

import java.util.ArrayList;

public class VideoAlbumActivity extends AppCompatActivity {
    /**
     * Refers to MyApplication.videoList, the same list object the adapter is given.
     */
    public ArrayList<VideoData> videos;
    public RecyclerView recyclerView;
    public VideoAlbumActivity activity = this;
    public AdsManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_gallery_video);
        MyApplication myApplication = MyApplication.instance;
        recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        recyclerView.setBackgroundResource(R.color.white);
        ((TextView) findViewById(R.id.tvLoading)).setVisibility(8);
        TextView titleText = findViewById(R.id.titleBar);
        titleText.setText(getString(R.string.movie_album));
        FontScaler.scaleText(this, 1.4F, titleText);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new VideoAlbumBackListener(this));
        videos = MyApplication.videoList;
        // A span count of 1 makes the grid lay out one video per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new VideoAlbumAdapter(this, videos));
        adManager = new AdsManager(activity);
        LinearLayout adLayout = findViewById(R.id.rootAdsView);
        adManager.showBanner(adLayout);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adManager is assigned only at the end of onCreate, so these callbacks check it for null
        // in case onCreate did not get that far.
        if (adManager != null) {
            adManager.destroyAds();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Calls onBackPressed for this item id and still passes every item to the superclass,
        // whose return value is used.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.adManager != null) {
            this.adManager.pauseAds();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adManager != null) {
            this.adManager.resumeAds();
        }
    }
}
