/*
 * Shows the shared app.imageList as a horizontal, drag-reorderable strip with a large preview of
 * one photo, sized to the output video's aspect ratio. selectedIndex picks that photo: onCreate
 * and onStart both flag the entry at that index as selected and load its path into the preview
 * with Glide. The edit button sends the selected photo's uri to the cropper with request code 203,
 * and onActivityResult copies the cropped image into StoragePaths.cropImageDir and points that
 * same list entry at the copy. The movie button copies a bundled track to a temp mp3, stores it as
 * MyApplication.selectedItem, clears pathList and opens PreviewActivity.
 */
package ir.syroza.selectdata.activity;

import app.picker.PhotoAdapter;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import audio.AudioFileEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.trinity.util.LoggerCore;
import com.warkiz.widget.IndicatorSeekBar;

import app.handlers.ActionClickListener;
import app.handlers.StickerHolderClickListener;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import listeners.PhotoItemListener;
import listeners.TimeSeekChangeListener;

import app.media.ImageItem;

import insets.InsetsHolder;
import insets.InsetsUtil;

import org.apache.commons.io.FileUtils;

import storage.StoragePaths;

/**
 * Clicks on the edit, movie and add buttons wired in onCreate all arrive at onClick below.
 */
public class EditSelectedPhotoActivity111 extends AppCompatActivity implements View.OnClickListener {

    public FloatingActionButton photoAddFab, editPhotoFab;
    /**
     * Index into app.imageList of the photo shown in the preview and targeted by cropping; every
     * use checks it against the current list size first.
     */
    public int selectedIndex = 0;
    /**
     * Self reference passed as the context for ads, the adapter and Glide.
     */
    public EditSelectedPhotoActivity111 activity = this;
    public PhotoAdapter photoAdapter;
    public AdsManager adsManager;
    public MyApplication app;
    public ImageView imagePreview;

    /**
     * Its maximum is recomputed from the photo count by updateTimeLimit.
     */
    public IndicatorSeekBar seekBarTime;

    /**
     * The early return on an empty list also keeps the division below from dividing by zero.
     */
    public final void updateTimeLimit() {
        if (app.imageList.isEmpty()) {
            return;
        }

        for (int i = 0; i < app.imageList.size(); i ++) {
            if (app.imageList.get(i).name == null) {
            }
        }

        // Longest duration per photo so the whole slideshow fits in 90 seconds, but never under 3
        int time = 90/app.imageList.size();

        // Integer division, e.g. 7 photos give 90/7 = 12 and 10 give 9; 40 photos give 2, which is
        // raised to 3, so past 30 photos the total exceeds 90 seconds.
        if (time > 3) {
        } else {
            time = 3;
        }

        // The same value is shown as the end label of the seek bar.
        seekBarTime.setMax(time);

        ((TextView)findViewById(R.id.textEndTime)).setText(time + "s");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InsetsHolder holder = InsetsUtil.getInsetsHolder(getWindow().getDecorView());
        if (holder != null) {
            holder.getStatusBarInsetHeight();
            holder.getRootWindowInsetsBottom();
        }

        setContentView(R.layout.activity_edit_selected_photo);
        adsManager = new AdsManager(activity);
        // The interstitial starts loading as soon as the layout is set; the banner is placed into
        // rootAdsView.
        adsManager.loadAppnextInterstitial();
        LinearLayout adsViewLinearLayout = findViewById(R.id.rootAdsView);
        adsManager.showBanner(adsViewLinearLayout);

        // Callers must supply a "class" string extra, since the value is dereferenced right away.
        String calllingClass = getIntent().getStringExtra("class");

        if (calllingClass.equalsIgnoreCase("v1")) {

        }

        // Must be assigned before updateTimeLimit and the list reads further down.
        app =  MyApplication.instance;

        findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(this,2));
        findViewById(R.id.btnFinish).setOnClickListener(new StickerHolderClickListener(this, 2));
        // The finish button stays hidden on this screen.
        findViewById(R.id.btnFinish).setVisibility(View.INVISIBLE);

        TextView mEmptyText = (TextView) findViewById(R.id.titleBar);
        mEmptyText.setText(getString(R.string.photo_preview));


        TextView tvLoadingProgcess = (TextView) findViewById(R.id.tvLoadingProgcess);

        final RelativeLayout loadingView = (RelativeLayout) findViewById(R.id.loadingViewCompressImage);
        loadingView.setVisibility(View.GONE);


        seekBarTime = findViewById(R.id.seek_bar_time);
        // Starts at 3 seconds per photo, the same floor updateTimeLimit enforces.
        seekBarTime.setProgress(3);

        updateTimeLimit();

        editPhotoFab = findViewById(R.id.btnEditPhoto);

        ViewGroup movieAddButton = findViewById(R.id.movie_add_float);
        photoAddFab = findViewById(R.id.photo_add_float);


        imagePreview = findViewById(R.id.imageViewPhoto);

        photoAddFab.setOnClickListener(this);
        editPhotoFab.setOnClickListener(this);
        movieAddButton.setOnClickListener(this);


        seekBarTime.setOnSeekChangeListener(new TimeSeekChangeListener(this));

        int sw = MyApplication.videoWidth;
        int sh = MyApplication.videoHeight;
        int mWidthPixels = getResources().getDisplayMetrics().widthPixels;
        int vHeight = getResources().getDisplayMetrics().heightPixels;

        // Default preview height is half the screen height (3/6 of ScreenMetrics.height).
        int showH = (ScreenMetrics.height / 6) * 3;
        int showW = mWidthPixels;

        // Landscape video fills the width and scales the height, e.g. 1280x720 on a 1080 px wide
        // screen gives 720*1080/1280 = 607; otherwise the half-screen height is kept and the width
        // scaled, e.g. 720x1280 with height 1000 gives 1000*720/1280 = 562.
        if (sw > sh) {
            showW = mWidthPixels;
            showH = (int) ((MyApplication.videoHeight * mWidthPixels) / MyApplication.videoWidth);
        } else {
            showW = (showH * sw) / sh;
        }

        LoggerCore.e("showAspectRatio w: " + sw + " h: " + sh);
        LoggerCore.e("showAspectRatio sw: " + MyApplication.videoWidth + " sh: " + MyApplication.videoHeight);


        // The computed box is centred so the letterboxing is even on both sides.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(showW, showH);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imagePreview.setLayoutParams(lp);


        RecyclerView recyclerView  = findViewById(R.id.recyclerPhoto);

        RecyclerViewDragDropManager adapterWrapper = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, so ordinary swipes still scroll the strip.
        adapterWrapper.setInitiateOnMove(false);
        adapterWrapper.setInitiateOnLongPress(true);

        LinearLayoutManager layoutManager  = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);

        ArrayList<ImageItem> files = app.imageList;
        // The adapter gets the same list object as app.imageList, so reorders and crops written to
        // the list appear after notifyDataSetChanged.
        photoAdapter = new PhotoAdapter(2, files, activity, new PhotoItemListener(this));

        // The drag-and-drop wrapper relies on stable item ids to track rows while they move.
        photoAdapter.setHasStableIds(true);

        // The wrapped adapter, not photoAdapter itself, goes on the RecyclerView, and the manager
        // is attached only after the adapter is set.
        RecyclerView.Adapter<?> wrapperAdapter = adapterWrapper.createWrappedAdapter(photoAdapter);

        recyclerView.setAdapter(wrapperAdapter);
        adapterWrapper.attachRecyclerView(recyclerView);

        // Clears every selected flag and sets only index 0, so exactly one item is highlighted.
        if (app.imageList.size() > 0) {
            selectedIndex = 0;
            for (int i = 0; i < app.imageList.size(); i++) {
                app.imageList.get(i).selected = false;
                if (i == selectedIndex) {
                    app.imageList.get(i).selected = true;
                }
            }

            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).dontAnimate();
            RequestManager drawable = Glide.with(activity);


            drawable.load(app.imageList.get(selectedIndex).path)
                    .apply(options)
                    .fitCenter()
                    .into(imagePreview);


        } else {
            // With no photos there is nothing to show, so the screen closes at once.
            finish();
        }

    }


    @Override
    public final void onPostResume() {
        super.onPostResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs again on return from the cropper or other screens, re-flagging the selected entry
        // and reloading the preview from its possibly changed path.
        if (photoAdapter != null)
            if (null != imagePreview) {
                // Guards against the list having shrunk while this screen was in the background.
                if (selectedIndex < app.imageList.size()) {
                    String path = app.imageList.get(selectedIndex).path;

                    for (int i = 0; i < app.imageList.size(); i++) {
                        app.imageList.get(i).selected = false;
                        if (i == selectedIndex) {
                            app.imageList.get(i).selected = true;
                        }
                    }


                    RequestOptions options = new RequestOptions();
                    options.centerCrop().placeholder(R.drawable.__picker_ic_photo_black_48dp).dontAnimate();
                    RequestManager drawable = Glide.with(activity);



                    drawable.load(app.imageList.get(selectedIndex).path)
                            .apply(options)
                            .fitCenter()
                            .into(imagePreview);


                    // Refreshes the strip so the selection highlight and any replaced thumbnail
                    // are redrawn.
                    photoAdapter.notifyDataSetChanged();

                }
            }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203 is the request code onClick uses when launching the cropper.
        if (requestCode == 203) {
            if (data != null) {
                if (resultCode == RESULT_OK) {

                    try {
                        CropImage.ActivityResult result  = CropImage.getActivityResult(data);

                        Uri resultUri = result.getUri();
                        // The millisecond timestamp keeps the name of each crop distinct.
                        String fileName = "image_crop_" + System.currentTimeMillis() + ".png";
                        File newFile = new File(StoragePaths.cropImageDir, fileName);

                        // Copies the cropped image out of the cropper's uri into the app's crop
                        // directory so the list entry holds a plain file path.
                        FileUtils.copyInputStreamToFile(this.getContentResolver().openInputStream(resultUri), newFile);

                        if(selectedIndex < app.imageList.size()) {
                            // uri keeps the cropper's result uri while path, name and parentPath
                            // describe the copied file.
                            app.imageList.get(selectedIndex).uri = resultUri;
                            app.imageList.get(selectedIndex).path = newFile.getAbsolutePath();
                            app.imageList.get(selectedIndex).name = newFile.getName();
                            app.imageList.get(selectedIndex).parentPath = newFile.getParent();

                            photoAdapter.notifyDataSetChanged();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Error: " + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnEditPhoto:
                if (selectedIndex < app.imageList.size()) {
                    ImageItem imageItem = app.imageList.get(selectedIndex);

                    Uri uri = imageItem.uri;

                    CropImageOptions options = new CropImageOptions();

                    // Locks the crop to the output video's width-to-height ratio so cropped photos
                    // fill the preview frame.
                    int w = MyApplication.videoWidth;
                    int h = MyApplication.videoHeight;

                    options.aspectRatioX = w;
                    options.aspectRatioY = h;

                    options.fixAspectRatio = true;
                    options.validate();
                    options.validate();

                    // The source uri and options travel in a bundle nested under the bundle extra,
                    // and request code 203 routes the result back to onActivityResult.
                    Intent intent = new Intent();

                    intent.setClass(this, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);

                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);

                }
                break;

            case R.id.movie_add_float:
                prepareAudioAndPreview();
                break;
            case R.id.photo_add_float:
                // Closes this screen, returning to whichever screen started it.
                finish();
                break;

        }

    }

    public final void prepareAudioAndPreview() {
        int size = app.imageList.size();



        // Only an empty list reaches the toast below; one photo is enough to continue.
        if (size >= 1) {

            try {
                // Makes sure the temp directory exists and removes any earlier temp.mp3 so the
                // copy starts from an empty file.
                StoragePaths.tempAudioDir.mkdirs();

                File file = new File(StoragePaths.tempAudioDir, "temp.mp3");
                if (file.exists()) {
                    StoragePaths.deleteRecursive(file);
                }
                // Copy the bundled default track to a temp file that becomes the selected audio
                InputStream inputStream = app.getResources().openRawResource(R.raw.love);

                FileOutputStream fileOutputStream = new FileOutputStream(file);

                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }

                    fileOutputStream.write(buffer, 0, read);
                }
                inputStream.close();
                fileOutputStream.close();

                AudioFileEntry audio = new AudioFileEntry();
                audio.path = file.getAbsolutePath();

                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(file.getAbsolutePath());
                // The duration metadata is a millisecond string; if extraction or parsing throws,
                // the catch leaves MyApplication.selectedItem as it was and the preview still
                // opens.
                audio.duration = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                audio.name = "temp";

                MyApplication.selectedItem = audio;

            } catch (Exception e) {

                e.printStackTrace();
            }

            // Runs whether or not the audio step succeeded.
            StoragePaths.deleteTempFiles();

            // Playback state and pathList are reset before PreviewActivity starts.
            app.isPlaying = false;

            app.pathList.clear();


            startActivity(new Intent(this, PreviewActivity.class));
        } else {
            Toast.makeText(this.getApplication(), "Select more than 2 pictures!", Toast.LENGTH_SHORT).show();
        }


    }

}
