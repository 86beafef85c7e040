/*
 * Builds the grid of filter choices shown on the preview screen in a RecyclerView. The list always
 * starts with a "No Filter" entry that points at app.cachePath. After it come the filters from
 * ConfigValues or, only when that list is empty, every file found under the temp filter directory.
 * Each cell's look depends on two things: whether a file named after the entry exists in the temp
 * filter directory, and whether the entry's name matches app.filterImageName. Taps go to a
 * FilterClickListener, which is given the adapter, holder, position, entry and resolved local
 * file.
 */
package app.slideshow.dialogs;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import model.FilterEntry;
import storage.StoragePaths;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;

import java.io.File;
import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter {
    public PreviewActivity activity;
    /**
     * Reads the static instance when the field is initialized, so the adapter keeps whatever
     * instance existed at construction.
     */
    public MyApplication app = MyApplication.instance;
    public LayoutInflater inflater;
    /**
     * Index 0 is always the "No Filter" entry, and both onBindViewHolder and FilterClickListener
     * branch on position 0.
     */
    public ArrayList<FilterEntry> items;

    public FilterAdapter(PreviewActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        com.bumptech.glide.Glide.with(activity);
        this.items = new ArrayList();
        this.items.clear();
        FilterEntry filterEntry = new FilterEntry();
        filterEntry.name = "No Filter";
        filterEntry.url = app.cachePath;
        filterEntry.path = app.cachePath;
        items.add(filterEntry);
        // Configured filters take priority: when any are present the disk scan is skipped, so
        // files that exist only locally are not listed.
        if (ConfigValues.filters.size() > 0) {
            for (int i = 0; i < ConfigValues.filters.size(); i++) {
                items.add(ConfigValues.filters.get(i));
            }
            return;
        }
        // Fallback when nothing is configured: list the filter files already saved locally.
        scanDirectory(StoragePaths.tempFilterDir);
    }

    /**
     * Walks the directory recursively and appends one entry per regular file. Each entry uses the
     * file's absolute path for both path and url, so the bind step's fallback still loads from
     * disk. Subdirectories are descended into rather than listed. Files appear in listFiles order,
     * which File does not guarantee to be sorted.
     */
    public final void scanDirectory(File file) {
        FilterEntry filterEntry;
        // Creating a missing directory means a first run lists nothing instead of failing.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] files = file.listFiles();
        // listFiles returns null on an I/O error or when the path is not a directory; the scan
        // then adds nothing.
        if (files == null) {
            return;
        }
        for (File file2 : files) {
            if (file2.isDirectory()) {
                scanDirectory(file2);
            } else {
                filterEntry = new FilterEntry();
                filterEntry.name = file2.getName();
                filterEntry.path = file2.getAbsolutePath();
                filterEntry.url = file2.getAbsolutePath();
                items.add(filterEntry);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.item_effect_theme, viewGroup, false);
        // Cells are one sixth of the screen width and 5/4 of that tall. For example, a width of
        // 1080 gives cells 180 wide and 225 tall, with a margin of 9 on every side.
        int width = (int) (((float) ScreenMetrics.width) / 6.0f);
        int height = (width * 5) / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        int margin = width / 20;
        layoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams(layoutParams);
        return new ThemeViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        FilterEntry filterEntry = this.items.get(i);
        // FIT_XY stretches the thumbnail to fill the cell whatever its aspect ratio.
        themeViewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_XY);
        // Created here as well, because the existence check below and the download in
        // FilterClickListener both resolve files inside this directory.
        if (!StoragePaths.tempFilterDir.exists()) {
            StoragePaths.tempFilterDir.mkdirs();
        }
        // The local copy is found by entry name, not by entry.path. A configured filter therefore
        // counts as downloaded once a file with the same name sits in the temp filter directory.
        File file = new File(StoragePaths.tempFilterDir, filterEntry.name);
        // Position 0 always gets its own label text color and loads from the temp-directory path
        // built from its name.
        if (i == 0) {
            themeViewHolder.nameLabel.setText(filterEntry.name);
            themeViewHolder.nameLabel.setTextColor(-65449);
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(themeViewHolder.thumb);
        } else if (file.exists()) {
            themeViewHolder.nameLabel.setText(file.getName());
            themeViewHolder.nameLabel.setTextColor(Color.WHITE);
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(themeViewHolder.thumb);
        } else {
            // No local copy: the label reads Download and the thumbnail is loaded from the entry's
            // url.
            themeViewHolder.nameLabel.setText("Download");
            themeViewHolder.nameLabel.setTextColor(-870651);
            com.bumptech.glide.Glide.with(this.activity).load(filterEntry.url).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(themeViewHolder.thumb);
        }
        // Selection is a case-insensitive match on name against the application-wide
        // filterImageName. Entries that share a name are therefore all highlighted together.
        if (filterEntry.name.equalsIgnoreCase(this.app.filterImageName)) {
            themeViewHolder.selectBox.setChecked(true);
            themeViewHolder.rootView.setBackgroundColor(-870651);
        } else {
            themeViewHolder.selectBox.setChecked(false);
            themeViewHolder.rootView.setBackgroundColor(-14540254);
        }
        // A new listener is made on every bind and captures this position and the resolved local
        // file.
        themeViewHolder.clickArea.setOnClickListener(new FilterClickListener(this, themeViewHolder, i, filterEntry, file));
    }

    /**
     * Caches the cell's subviews. The checkbox is hidden, but its checked state still tells
     * FilterClickListener to ignore taps on the selected cell.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public View cell;
        public View clickArea;
        public TextView nameLabel;
        public RelativeLayout rootView;
        public CheckBox selectBox;
        public RoundedImageView thumb;

        public ThemeViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.rootViewBg);
            this.selectBox = view.findViewById(R.id.cbSelect);
            this.thumb = view.findViewById(R.id.ivThumb);
            this.nameLabel = view.findViewById(R.id.tvThemeName);
            this.selectBox.setVisibility(View.GONE);
            this.clickArea = view.findViewById(R.id.clickableView);
            this.cell = view;
        }
    }
}
