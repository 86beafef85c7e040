/*
 * Lists the frame overlays of one orientation for the preview screen. Position 0 is a "No Frame"
 * entry whose preview path is app.rootPath with "1" appended. Configured frames of the matching
 * type from ConfigValues follow, and framesPath becomes that orientation's temp directory. With no
 * configured frames, the matching temp directory is scanned instead. Binding looks up each entry
 * by file name under framesPath to choose between a local image and a Download label. It
 * highlights the entry whose name matches app.projectPath and sends taps to FrameClickListener.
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
import storage.StoragePaths;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame.TypeFrame;

import java.io.File;
import java.util.ArrayList;

public final class FrameAdapter extends RecyclerView.Adapter {
    public PreviewActivity activity;
    public MyApplication app = MyApplication.instance;
    /**
     * Directory that holds local frame copies. onBindViewHolder reads it, and FrameBitmapTarget
     * saves downloads into it, so it has to be set before the first bind.
     */
    public String framesPath;
    public LayoutInflater inflater;
    public ArrayList<ObjectFrame> items;

    public FrameAdapter(PreviewActivity activity, TypeFrame typeFrame) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        com.bumptech.glide.Glide.with(activity);
        this.items = new ArrayList();
        this.items.clear();
        ObjectFrame objectFrame = new ObjectFrame();
        objectFrame.fileName = "No Frame";
        StringBuilder sb = new StringBuilder();
        sb.append(app.rootPath);
        sb.append("1");
        objectFrame.previewPath = sb.toString();
        items.add(objectFrame);
        // Only configured frames whose type equals the requested orientation are added.
        if (ConfigValues.frames.size() > 0) {
            for (int i = 0; i < ConfigValues.frames.size(); i++) {
                if (ConfigValues.frames.get(i).type == typeFrame) {
                    items.add(ConfigValues.frames.get(i));
                }
            }
            if (TypeFrame.LANDSCAPE == typeFrame) {
                this.framesPath = StoragePaths.tempFrameLandscapeDir.getAbsolutePath();
            } else if (TypeFrame.PORTRAIT == typeFrame) {
                this.framesPath = StoragePaths.tempFramePortraitDir.getAbsolutePath();
            } else if (TypeFrame.SQUARE == typeFrame) {
                this.framesPath = StoragePaths.tempFrameSquareDir.getAbsolutePath();
            }
        } else if (TypeFrame.LANDSCAPE == typeFrame) {
            scanDirectory(StoragePaths.tempFrameLandscapeDir);
        } else if (TypeFrame.PORTRAIT == typeFrame) {
            scanDirectory(StoragePaths.tempFramePortraitDir);
        } else if (TypeFrame.SQUARE == typeFrame) {
            scanDirectory(StoragePaths.tempFrameSquareDir);
        }
    }

    /**
     * Recursively adds one entry per regular file, recording its name and absolute path;
     * subdirectories are descended into, not listed.
     */
    public final void scanDirectory(File file) {
        ObjectFrame objectFrame;
        if (!file.exists()) {
            file.mkdirs();
        }
        // framesPath is set to the directory being scanned and restored after each recursive call.
        // When the top-level scan returns, it names the root rather than a subdirectory. Files
        // found in subdirectories are still looked up under the root during bind.
        this.framesPath = file.getAbsolutePath();
        File[] files = file.listFiles();
        // listFiles gives null on an I/O error or for a non-directory, in which case nothing is
        // added.
        if (files == null) {
            return;
        }
        for (File file2 : files) {
            if (file2.isDirectory()) {
                scanDirectory(file2);
                this.framesPath = file.getAbsolutePath();
            } else {
                objectFrame = new ObjectFrame();
                objectFrame.fileName = file2.getName();
                objectFrame.filePath = file2.getAbsolutePath();
                items.add(objectFrame);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.item_effect_theme, viewGroup, false);
        // Same sizing as the filter grid. A width of 720, for example, gives cells 120 wide and
        // 150 tall with a margin of 6.
        int width = (int) (((float) ScreenMetrics.width) / 6.0f);
        int height = (width * 5) / 4;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        int margin = width / 20;
        layoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams(layoutParams);
        return new FrameViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FrameViewHolder frameViewHolder = (FrameViewHolder) viewHolder;
        ObjectFrame objectFrame = this.items.get(i);
        // FIT_CENTER keeps the frame's aspect ratio inside the cell.
        frameViewHolder.thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The local copy is resolved by file name under framesPath, the same directory
        // FrameBitmapTarget writes to.
        File file = new File(this.framesPath, objectFrame.fileName);
        // Position 0 always shows its own label text color, whether or not the file exists.
        if (i == 0) {
            frameViewHolder.nameLabel.setText(objectFrame.fileName);
            frameViewHolder.nameLabel.setTextColor(-65449);
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(frameViewHolder.thumb);
        } else if (file.exists()) {
            frameViewHolder.nameLabel.setText(file.getName());
            frameViewHolder.nameLabel.setTextColor(Color.WHITE);
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(frameViewHolder.thumb);
        } else {
            // No local copy: the label is made visible, reads Download, and the thumbnail comes
            // from the entry's filePath.
            frameViewHolder.nameLabel.setVisibility(View.VISIBLE);
            frameViewHolder.nameLabel.setText("Download");
            frameViewHolder.nameLabel.setTextColor(-870651);
            com.bumptech.glide.Glide.with(this.activity).load(objectFrame.filePath).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(frameViewHolder.thumb);
        }
        // Selection is a case-insensitive match between the entry's file name and app.projectPath.
        // FrameClickListener and FrameBitmapTarget set projectPath to the chosen file name.
        boolean equalsIgnoreCase = objectFrame.fileName.equalsIgnoreCase(this.app.projectPath);
        frameViewHolder.selectBox.setChecked(equalsIgnoreCase);
        if (objectFrame.fileName.equalsIgnoreCase(this.app.projectPath)) {
            frameViewHolder.selectBox.setChecked(true);
            frameViewHolder.rootView.setBackgroundColor(-870651);
        } else {
            frameViewHolder.selectBox.setChecked(false);
            frameViewHolder.rootView.setBackgroundColor(-14540254);
        }
        // A fresh listener per bind captures this position and the resolved local file.
        frameViewHolder.clickArea.setOnClickListener(new FrameClickListener(this, frameViewHolder, i, objectFrame, file));
    }

    /**
     * Unlike the filter holder, this holder does not hide the checkbox. Its checked state also
     * makes FrameClickListener ignore taps on the selected frame.
     */
    public final class FrameViewHolder extends RecyclerView.ViewHolder {
        public View cell;
        public View clickArea;
        public TextView nameLabel;
        public RelativeLayout rootView;
        public CheckBox selectBox;
        public RoundedImageView thumb;

        public FrameViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.rootViewBg);
            this.selectBox = view.findViewById(R.id.cbSelect);
            this.thumb = view.findViewById(R.id.ivThumb);
            this.nameLabel = view.findViewById(R.id.tvThemeName);
            this.clickArea = view.findViewById(R.id.clickableView);
            this.cell = view;
        }
    }
}
