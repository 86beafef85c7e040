/*
 * Lists the selectable overlay effects of one effect group and marks the one currently applied.
 * The constructor puts a fixed "No Effect" entry at position 0. It then appends the group's
 * entries from ConfigValues, and scans a local folder for zip files only if none came from there.
 * onBindViewHolder picks a thumbnail source per item, checks for an extracted copy under
 * MyApplication.dataDir, and highlights the item whose zipPath matches the application's
 * effectZipPath. Taps go to EffectClickListener, which sets that shared path, and refresh rebinds
 * every cell so the change shows.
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
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import model.EffectItem;

import java.io.File;
import java.util.ArrayList;

public final class EffectAdapter extends RecyclerView.Adapter {
    public PreviewActivity activity;
    /**
     * Shared application object; its effectZipPath holds the applied effect and is compared on
     * every bind.
     */
    public MyApplication app = MyApplication.instance;
    public ArrayList<EffectItem> effects;
    /**
     * Group suffix "1", "2" or "3" chosen from type; it names both the scan folder and the
     * extraction folder, and stays null for any other type.
     */
    public String folder;
    public LayoutInflater inflater;
    public ConfigValues.TypeEffect type;

    public EffectAdapter(PreviewActivity activity2, ConfigValues.TypeEffect typeEffect) {
        this.activity = activity2;
        this.type = typeEffect;
        this.inflater = LayoutInflater.from(activity2);
        com.bumptech.glide.Glide.with(activity2);
        ArrayList<EffectItem> arrayList = new ArrayList<>();
        this.effects = arrayList;
        arrayList.clear();
        EffectItem effectItem = new EffectItem();
        // Position 0 is always this placeholder, which onBindViewHolder and EffectClickListener
        // both treat as "no effect".
        effectItem.name = "No Effect";
        effectItem.thumbnailPath = "";
        effectItem.zipPath = "";
        this.effects.add(effectItem);
        switch (this.type) {
            case EFFECT1:
                for (int i = 0; i < ConfigValues.effect1Themes.size(); i++) {
                    this.effects.add(ConfigValues.effect1Themes.get(i));
                }
                this.folder = "1";
                break;
            case EFFECT2:
                for (int i2 = 0; i2 < ConfigValues.effect2Themes.size(); i2++) {
                    this.effects.add(ConfigValues.effect2Themes.get(i2));
                }
                this.folder = "2";
                break;
            case EFFECT3:
                for (int i3 = 0; i3 < ConfigValues.effect3Themes.size(); i3++) {
                    this.effects.add(ConfigValues.effect3Themes.get(i3));
                }
                this.folder = "3";
                break;
            default:
                break;
        }
        // A size of 1 means the group list added nothing past the placeholder, so the local folder
        // is scanned instead, e.g. datasource2 for EFFECT2.
        if (this.effects.size() <= 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("datasource");
            File file = new File(MyApplication.dataDir, sb.append(this.folder).toString());
            if (file.exists()) {
                scanDirectory(file);
            }
        }
    }

    /**
     * Rebinds every visible cell so the selection highlight follows the application's current
     * effectZipPath.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Walks the folder depth-first in listFiles order and adds each file whose absolute path
     * contains ".zip". The file's own path is used for both zipPath and thumbnailPath.
     */
    public final void scanDirectory(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        for (File file2 : file.listFiles()) {
            if (file2.isDirectory()) {
                scanDirectory(file2);
            } else if (file2.getAbsolutePath().contains(".zip")) {
                EffectItem effectItem = new EffectItem();
                effectItem.name = file2.getName();
                effectItem.zipPath = file2.getAbsolutePath();
                effectItem.thumbnailPath = file2.getAbsolutePath();
                this.effects.add(effectItem);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EffectHolder effectHolder = (EffectHolder) viewHolder;
        EffectItem effectItem = this.effects.get(i);
        effectHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
        String zipPath = effectItem.zipPath;
        // Takes the text after the last slash; for example, /x/y/fire.zip gives fire.zip, and the
        // extracted copy is then looked for at dataDir/datasourceEffect<folder>/fire/fire.zip.
        String zipName = zipPath.substring(zipPath.lastIndexOf("/") + 1);
        File file = new File(MyApplication.dataDir, "datasourceEffect" + this.folder + "/" + zipName.replace(".zip", "") + "/" + zipName);
        // The placeholder keeps its own name and color; other items show the zip name without its
        // extension.
        if (i == 0) {
            effectHolder.nameView.setText(effectItem.name);
            effectHolder.nameView.setTextColor(-65449);
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(effectHolder.thumbnail);
        } else if (file.exists()) {
            com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath().replace(".zip", ".png")).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(effectHolder.thumbnail);
            effectHolder.nameView.setText(file.getName().replace(".zip", ""));
            effectHolder.nameView.setTextColor(Color.WHITE);
        } else {
            com.bumptech.glide.Glide.with(this.activity).load(effectItem.thumbnailPath).apply(new com.bumptech.glide.request.RequestOptions()).fitCenter().into(effectHolder.thumbnail);
            effectHolder.nameView.setText(file.getName().replace(".zip", ""));
            effectHolder.nameView.setTextColor(Color.WHITE);
        }
        // A case-insensitive match against the application's selection sets both the check state
        // and the background, recomputed on every bind.
        if (effectItem.zipPath.equalsIgnoreCase(this.app.effectZipPath)) {
            effectHolder.checkBox.setChecked(true);
            effectHolder.rootView.setBackgroundColor(-870651);
        } else {
            effectHolder.checkBox.setChecked(false);
            effectHolder.rootView.setBackgroundColor(-14540254);
        }
        // The listener captures this holder and item so it can read the check state and zipPath at
        // tap time.
        effectHolder.clickableView.setOnClickListener(new EffectClickListener(this, effectHolder, effectItem, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = this.inflater;
        View inflate = layoutInflater.inflate(R.layout.item_effect_theme, viewGroup, false);
        // Width is a sixth of the screen and height is 5/4 of that; for example, 1080 gives 180 x
        // 225 px with 9 px margins.
        int circleDim = (int) (((float) ScreenMetrics.width) / 6.0F);
        ViewGroup.MarginLayoutParams marginLayoutParams = new FrameLayout.LayoutParams(circleDim, (circleDim * 5) / 4);
        int margin = circleDim / 20;
        marginLayoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams(marginLayoutParams);
        return new EffectHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.effects.size();
    }

    public final class EffectHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public View itemView;
        public RoundedImageView thumbnail;
        public TextView nameView;
        public RelativeLayout rootView;

        public EffectHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.thumbnail = (RoundedImageView) view.findViewById(R.id.ivThumb);
            this.nameView = (TextView) view.findViewById(R.id.tvThemeName);
            this.rootView = (RelativeLayout) view.findViewById(R.id.rootViewBg);
            this.nameView.setVisibility(View.VISIBLE);
            // The check box stays hidden, but its checked state is still what EffectClickListener
            // reads to see whether an item is already applied.
            this.checkBox.setVisibility(View.GONE);
            this.clickableView = view.findViewById(R.id.clickableView);
            this.itemView = view;
        }
    }
}
