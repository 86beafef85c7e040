/*
 * Lets the user pick photos from device storage into a shared selection list, then move on to the
 * photo editing screen. Once read-storage permission is held, AlbumLoader scans MediaStore off the
 * UI thread. It fills allPhotos and adds one album entry per image folder, then showAlbum starts
 * FolderPhotosLoader, which filters allPhotos into folderPhotos for the grid's adapter. Picked
 * items go through addSelectedItem into MyApplication.imageList, which also backs the horizontal
 * strip that can be reordered by dragging. A template launch fixes the photo count, which must be
 * met exactly before Done proceeds, and leaving asks whether to delete the template's folder.
 */
package ir.syroza.selectdata.activity;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import app.ads.AdExtra;
import app.ads.AdsManager;

import ia.PhotoComparator;
import ia.PhotoSelectionHandler;

import app.media.ImageItem;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.model.ConstantValues;

import app.picker.AlbumAdapter;
import app.picker.FolderListAdapter;
import app.picker.PhotoAdapter;

import app.dialogs.DialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.selection.AlbumSelectListener;
import app.selection.PhotoSelectListener;

import insets.InsetsHolder;
import insets.InsetsUtil;

import util.ToastHelper;

/**
 * Acts as the click listener for the Done button and is set as the listener of both the album
 * adapter and the folder photo adapter.
 */
public class PickImageForSlideshowActivity extends AppCompatActivity implements View.OnClickListener, AlbumSelectListener, PhotoSelectListener{
    public GridView folderGrid;
    public LinearLayout loadingLayout;
    public GridView albumGrid;
    public AlertDialog sortDialog;
    public TextView totalImageText;
    /**
     * After AlbumLoader runs, the synthetic All Photos item sits at index 0. Each later item is
     * the first image met for one folder in descending _id order, and these are sorted by name
     * from index 1.
     */
    public ArrayList<ImageItem> albums = new ArrayList();
    /**
     * Every MediaStore image whose file still exists, in descending _id order, each built with its
     * parent folder path; FolderPhotosLoader filters this list.
     */
    public ArrayList<ImageItem> allPhotos = new ArrayList();
    public FolderListAdapter folderAdapter;
    /**
     * Photos of the album on screen. Each new FolderListAdapter gets this same list object, so it
     * is cleared and refilled in place, never replaced.
     */
    public ArrayList<ImageItem> folderPhotos = new ArrayList();
    /**
     * Parent directories that already have an entry in albums, which keeps it to one album per
     * folder.
     */
    public ArrayList<String> folderPaths = new ArrayList();
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;
    public MyApplication app;
    /**
     * The activity itself, used as the Context from inner and anonymous classes.
     */
    public PickImageForSlideshowActivity self = this;
    /**
     * Launch source read from the "class" extra; "template" turns on template mode, and the value
     * is passed on to the editor screen.
     */
    public String sourceClass = "";

    /**
     * Exact number of photos a template needs, parsed from "number_image" and copied into
     * ConstantValues.maxImages.
     */
    public int imageCount = 0;
    public boolean isTemplate = false;
    /**
     * Path of the template JSON; confirmExit deletes its parent directory, and a non-null value
     * makes addSelectedItem clear each item's selected flag.
     */
    public String templatePath = null;
    public RecyclerView photoRecycler;
    public AdsManager adsHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getWindow().getDecorView();
        InsetsHolder insetsHolder = InsetsUtil.getInsetsHolder(v);
        if (insetsHolder != null) {
            insetsHolder.getStatusBarInsetHeight();
            insetsHolder.getRootWindowInsetsBottom();
        }
        // Feature 1 and flag 1024 are the standard no-title and fullscreen settings. They come
        // before setContentView, as requestWindowFeature requires.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.sellect_data_album_activity);
        // A free selection is capped at 300; a template launch replaces this with the template's
        // own count below.
        ConstantValues.maxImages = 300;
        // getStringExtra returns null when the extra is absent, so the launching intent must
        // supply "class" or the next line throws.
        sourceClass = getIntent().getStringExtra("class");
        if (sourceClass.equalsIgnoreCase("template")) {
            isTemplate = true;
            // number_image arrives as a string and must parse as an int, or a
            // NumberFormatException ends onCreate.
            imageCount = Integer.parseInt(getIntent().getStringExtra("number_image"));
            templatePath = getIntent().getStringExtra("mPathJson");
            ConstantValues.maxImages = imageCount;
        }
        sourceClass.equalsIgnoreCase("quotes");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        app = MyApplication.instance;
        // The list is a static field of MyApplication and outlives this screen, so clearing it
        // makes each visit start with no selection.
        MyApplication.imageList.clear();

        adsHelper = new AdsManager(self);
        // Preloads an interstitial ad that goToHome later asks for, and puts a banner into
        // rootAdsView.
        adsHelper.loadAppnextInterstitial();
        LinearLayout adContainerLayout = findViewById(R.id.rootAdsView);
        adsHelper.showBanner(adContainerLayout);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int previewHeight = (int) ((((float) displaymetrics.heightPixels) / 100.0f) * 25.0f);
        int previewHeight2 = ((previewHeight / 100) * 80) / 100;
        getSupportActionBar().show();
        // folderGrid shows the photos of the current album through FolderListAdapter; albumGrid
        // below holds the album list.
        folderGrid = (GridView) findViewById(R.id.gridViewListAlbum);
        totalImageText = (TextView) findViewById(R.id.txtTotalImage);
        TextView loadingText = (TextView) findViewById(R.id.tvLoading);
        findViewById(R.id.btnDone).setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.rootLoading);
        // Hidden at first; AlbumLoader's constructor shows it and its onPostExecute hides it
        // again.
        loadingLayout.setVisibility(8);
        albumGrid = (GridView) findViewById(R.id.gridViewAlbum);
        new SlideshowHandler();

        try {
            Collections.sort(PickImageForSlideshowActivity.this.albums, new AlbumNameComparator());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The adapter holds the albums list itself, so entries AlbumLoader adds later appear once
        // onPostExecute gives the grid this adapter.
        this.albumAdapter = new AlbumAdapter(this, PickImageForSlideshowActivity.this.albums);
        this.albumAdapter.listener = this;
        // If permission is already granted, scanning starts at once. Otherwise the answer arrives
        // in onRequestPermissionsResult under request code 1001, which either starts the same
        // loader or closes the screen.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new AlbumLoader().execute(new Void[0]);
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1001);
        }
        // Shows zero against maxImages, as the shared selection was just cleared.
        updateImageCountText();

        photoRecycler = findViewById(R.id.recyclerPhoto);
        RecyclerViewDragDropManager wr = new RecyclerViewDragDropManager();

        // Dragging starts only on a long press, so an ordinary swipe still scrolls the strip.
        wr.setInitiateOnMove(false);
        wr.setInitiateOnLongPress(true);


        photoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        ArrayList<ImageItem> imageItems = app.imageList;

        PhotoSelectionHandler imgSelectHandler = new PhotoSelectionHandler(self);
        // The adapter is built over the same shared imageList, so addSelectedItem adds to the list
        // this strip displays.
        photoAdapter = new PhotoAdapter(1, imageItems, this, imgSelectHandler);
        // RecyclerViewDragDropManager relies on stable ids to follow an item while it moves.
        photoAdapter.setHasStableIds(true);

        // The recycler gets the wrapping adapter rather than photoAdapter, so drag events go
        // through the manager first.
        photoRecycler.setAdapter(wr.createWrappedAdapter(photoAdapter));
        wr.attachRecyclerView(photoRecycler);

        app.imageList.clear();
        if (app.imageList != null) {
            if (app.imageList.size() > 0) {
                for (int i = 0; i < app.imageList.size(); i++) {
                    addSelectedItem(app.imageList.get(i));
                }
            }
        }
    }

    /**
     * Builds the album list and the flat photo list from MediaStore on a worker thread. It is
     * started from onCreate or from onRequestPermissionsResult.
     */
    public final class AlbumLoader extends AsyncTask<Void, Void, String> {
        /**
         * The constructor runs on the thread that creates the task, the UI thread at both call
         * sites, so the loading view can be shown here.
         */
        public AlbumLoader() {
            PickImageForSlideshowActivity.this.loadingLayout.setVisibility(0);
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final String doInBackground(Void... params) {
            // Synthetic first entry whose folder value "AllPhotos" is the key that showAlbum and
            // FolderPhotosLoader treat as every photo. Adding it before the scan lets the name
            // sort skip index 0.
            albums.add(new ImageItem("All Photos", Uri.parse("file:///android_asset/icon_all_photos.png"), "", "AllPhotos"));
            String[] projection = new String[]{"_id", "_data", "mime_type", "width", "height"};
            // Rows come newest _id first, which decides which image is stored as each folder's
            // album entry.
            Cursor cursor = PickImageForSlideshowActivity.this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "_id DESC");
            if (cursor != null) {
                Uri uri;
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                    String mPath = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                    cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]));
                    cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]));
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(projection[0]));
                    // Content URI for this row, built from its _id.
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, (long) id);
                    File child = new File(mPath);
                    // Rows whose file no longer exists on disk are skipped entirely.
                    if (child.exists()) {
                        // Every existing file joins allPhotos, whatever the image check below
                        // decides; the MediaStore _id is then set on the item just added.
                        PickImageForSlideshowActivity.this.allPhotos.add(new ImageItem(child.getParentFile().getName(), uri, child.getAbsolutePath(), child.getParent()));
                        PickImageForSlideshowActivity.this.allPhotos.get(PickImageForSlideshowActivity.this.allPhotos.size() - 1).id = id;
                        // a regular file counts only when it is not hidden, not empty and has a known image extension
                        boolean isImage = true;
                        if (child.isFile()) {
                            String name = child.getName();
                            isImage = false;
                            if (!name.startsWith(".") && child.length() != 0L) {
                                for (int i = 0; i < ConstantValues.imageExtensions.size(); i++) {
                                    if (name.endsWith(ConstantValues.imageExtensions.get(i))) {
                                        isImage = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // A folder gets an album entry only for its first image that passes the
                        // check, and later images from it are found in folderPaths. For example,
                        // with rows from /DCIM/Camera with ids 9 then 7, only id 9 creates the
                        // Camera entry.
                        boolean isKnownFolder = !PickImageForSlideshowActivity.this.folderPaths.isEmpty() && PickImageForSlideshowActivity.this.folderPaths.contains(child.getParent());
                        if (!isKnownFolder && isImage) {
                            boolean successful = PickImageForSlideshowActivity.this.folderPaths.add(child.getParent());
                            if (successful) {
                                PickImageForSlideshowActivity.this.albums.add(new ImageItem(child.getParentFile().getName(), uri, child.getAbsolutePath(), child.getParent()));
                            }
                        }
                    }
                }
                cursor.close();
            }
            return "";
        }

        @Override
        public final void onPostExecute(String result) {
            // Runs on the UI thread, so views can be changed here.
            PickImageForSlideshowActivity.this.loadingLayout.setVisibility(8);
            // More than one entry means at least one real folder besides All Photos; with none,
            // the screen shows a toast and closes.
            if (PickImageForSlideshowActivity.this.albums.size() > 1) {
                // Sorting the subList from index 1 reorders those entries inside albums itself and
                // keeps All Photos first. For example, [All Photos, camera, Download, Apps]
                // becomes [All Photos, Apps, camera, Download].
                Collections.sort(PickImageForSlideshowActivity.this.albums.subList(1, PickImageForSlideshowActivity.this.albums.size()), new AlbumNameComparator());
                PickImageForSlideshowActivity.this.folderGrid.setVisibility(0);
                PickImageForSlideshowActivity.this.albumGrid.setAdapter(PickImageForSlideshowActivity.this.albumAdapter);
                // Opens the combined view first by passing the AllPhotos key.
                PickImageForSlideshowActivity.this.showAlbum("AllPhotos");
                return;
            }
            Toast.makeText(PickImageForSlideshowActivity.this.self, "Not found Items", 0).show();
            PickImageForSlideshowActivity.this.finish();
        }
    }

    /**
     * Copies from allPhotos the photos of one folder, or all of them for the AllPhotos key, then
     * hands them to folderPhotos on the UI thread.
     */
    public final class FolderPhotosLoader extends AsyncTask<Void, Void, String> {
        public static final int DEFAULT_VALUE = 0;
        public String folderPath;
        public ArrayList<ImageItem> photos = new ArrayList();

        public FolderPhotosLoader(String mPath) {
            this.folderPath = mPath;
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(Void... values) {
        }

        @Override
        public final String doInBackground(Void... params) {
            for (int i = 0; i <= PickImageForSlideshowActivity.this.allPhotos.size() - 1; i++) {
                if (!this.folderPath.equalsIgnoreCase("AllPhotos")) {
                    // The folder test ignores case, so a folderPath of "/DCIM/camera" also matches
                    // items in "/DCIM/Camera".
                    if (this.folderPath.equalsIgnoreCase(((ImageItem) PickImageForSlideshowActivity.this.allPhotos.get(i)).albumPath)) {
                        this.photos.add((ImageItem) PickImageForSlideshowActivity.this.allPhotos.get(i));
                        // publishProgress reaches onProgressUpdate, which is empty, so nothing
                        // appears until onPostExecute.
                        publishProgress(new Void[0]);
                    }
                } else {
                    this.photos.add((ImageItem) PickImageForSlideshowActivity.this.allPhotos.get(i));
                    publishProgress(new Void[0]);
                }
            }
            return "";
        }

        @Override
        public final void onPostExecute(String result) {
            // folderPhotos is filled on the UI thread from the task's own list, so the adapter
            // never sees a half-built list; clearing first drops the previous album's photos.
            PickImageForSlideshowActivity.this.folderPhotos.clear();
            PickImageForSlideshowActivity.this.folderPhotos.addAll(this.photos);
            try {
                // If sorting fails, the exception is swallowed and the photos stay in allPhotos
                // order, newest _id first.
                Collections.sort(PickImageForSlideshowActivity.this.folderPhotos, PhotoComparator.INSTANCE);
            } catch (Exception ex) {
            }
            PickImageForSlideshowActivity.this.folderAdapter.notifyDataSetChanged();
        }
    }

    public final void showAlbum(String mPath) {
        File imageFile = new File(mPath);
        // The title is the last path segment: "/storage/emulated/0/DCIM/Camera" shows "Camera",
        // and the AllPhotos key shows as it is.
        String albumName = imageFile.getName();
        getSupportActionBar().setTitle(albumName);
        folderPhotos.clear();
        // A fresh adapter over the cleared folderPhotos goes in before the loader runs, so the
        // grid stays empty until the loader's onPostExecute notifies it.
        folderAdapter = new FolderListAdapter(this, folderPhotos);
        folderAdapter.listener = this;
        folderGrid.setAdapter(folderAdapter);
        folderGrid.setVisibility(View.VISIBLE);
        FolderPhotosLoader folderPhotosLoader = new FolderPhotosLoader(mPath);
        folderPhotosLoader.execute();
    }


    public final void goToHome(Class<?> TClass) {
        // Closes the home activity if a live instance is registered, then asks AdsManager for an
        // interstitial with the target class and an empty extras list, and finishes this screen.
        if (MainHomeApplication.instance != null) {
            MainHomeApplication.instance.finish();
        }

        ArrayList<AdExtra> adsIds = new ArrayList<>();
        adsHelper.showInterstitial(self, TClass, adsIds);
        PickImageForSlideshowActivity.this.finish();
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    public final void confirmExit() {
        // Template mode asks for confirmation because leaving removes the template's files; other
        // launches go straight home.
        if (isTemplate) {
            new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("Delete entry").setMessage("Are you sure you want to delete template?").setPositiveButton(17039379, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    File fileTemplate = new File(templatePath);
                    File fileParent = fileTemplate.getParentFile();
                    String unZipTemp = fileParent.getAbsolutePath();
                    try {
                        // Removes the whole directory holding the template JSON; commons-io
                        // forceDelete deletes directories recursively, and a failure is only
                        // logged before going home anyway.
                        org.apache.commons.io.FileUtils.forceDelete(fileParent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                    goToHome(MainHomeApplication.class);
                }
            }).setNegativeButton(17039369, new DismissDialogListener()).show();
            return;
        }
        goToHome(MainHomeApplication.class);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_pick_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btnSort) {
            String items[] = new String[albums.size()];
            for (int i = 0; i < albums.size(); i++) {
                String name = ((ImageItem) albums.get(i)).albumPath;
                // Each label is the text after the last '/' of albumPath, so
                // "/storage/emulated/0/DCIM" gives "DCIM". "AllPhotos" has no '/', so lastIndexOf
                // returns -1, substring starts at 0 and the whole string is kept.
                String temp = name.substring(name.lastIndexOf("/") + 1);
                items[i] = temp;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
            // Index 0, the All Photos entry, starts checked.
            builder.setSingleChoiceItems(items, 0, new DialogClickListener(this, 1));
            sortDialog = builder.create();
            sortDialog.show();
        } else if (item.getItemId() == 16908332) {
            // This other handled item also leads to confirmExit, the same as the back key.
            confirmExit();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDone) {
            // At least one photo must be selected before anything else is checked.
            if (app.imageList.size() >= 1) {
                if (app.imageList.size() > 0) {
                    if (isTemplate) {
                        // A template needs exactly maxImages photos, which onCreate set from
                        // number_image. With 4 required and three selected, the user gets the
                        // "Please choose 4 photos!" message.
                        if (app.imageList.size() == ConstantValues.maxImages) {
                            Intent intent = new Intent(self, EditSelectedPhotoActivity111.class);
                            intent.putExtra("class", sourceClass);
                            intent.putExtra("mPathJson", templatePath);
                            startActivity(intent);
                            // In template mode this screen closes after launching the editor with
                            // the template path; the non-template branch below keeps it on the
                            // back stack.
                            finish();
                        } else {
                            ToastHelper.show(this, "Please choose " + ConstantValues.maxImages + " photos!");
                        }
                        return;
                    }
                    Intent editSelectedPhotoActivity = new Intent(self, EditSelectedPhotoActivity111.class);
                    editSelectedPhotoActivity.putExtra("class", sourceClass);
                    startActivity(editSelectedPhotoActivity);
                    return;
                }
                ToastHelper.show(this, "Empty Media!");
            } else {
                Toast.makeText(this, "Please select at lease 1 images", 0).show();
            }
        }
    }

    public final void updateImageCountText() {
        // The formatted text_images string with the selection size, followed by "/", maxImages and
        // ")". With formatted text T and a cap of 300, it reads "T/300)".
        String imageText = String.format(getResources().getString(R.string.text_images), new Object[]{Integer.valueOf(app.imageList.size())});
        TextView textView = totalImageText;
        StringBuilder sb = new StringBuilder();
        sb.append(imageText);
        sb.append("/");
        sb.append(ConstantValues.maxImages);
        sb.append(")");
        textView.setText(sb.toString());
        // The color changes only in template mode: one color while the selection is short of the
        // required count, another once the count is reached.
        if (isTemplate) {
            if (app.imageList.size() < ConstantValues.maxImages) {
                totalImageText.setTextColor(-63480);
            } else {
                totalImageText.setTextColor(-1);
            }
        }
    }

    public final void addSelectedItem(ImageItem item) {
        // Must run after onCreate has built photoAdapter, since it notifies it. When templatePath
        // is set, the item's selected flag is reset before it joins the shared list.
        if (templatePath != null) {
            item.selected = false;
        }
        app.imageList.add(item);
        updateImageCountText();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 matches the storage request from onCreate. With an empty result, or a first result
        // other than granted (0), nothing can be listed, so the screen closes.
        if (requestCode == 1001) {
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                finish();
            } else {
                new AlbumLoader().execute(new Void[0]);
            }
        } else if (requestCode == 1002 && grantResults.length > 0) {
            int i = grantResults[0];
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes the strip each time the screen becomes visible again, so changes made
        // elsewhere to the shared imageList show up.
        if (this.photoRecycler != null && this.photoAdapter != null) {
            this.photoAdapter.notifyDataSetChanged();
        }
    }
}
