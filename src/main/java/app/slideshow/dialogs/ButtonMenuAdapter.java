/*
 * Builds a fixed menu of icon-and-title buttons for the preview screen. The constructor fills
 * items once with twelve ThemeItem entries in display order. onCreateViewHolder sizes each cell
 * from ScreenMetrics.width, and ButtonMenuHolder sizes the icon inside it. onBindViewHolder copies
 * an entry's icon and title into its holder and attaches an EffectItemClickListener built from the
 * adapter and the position. Because that listener only receives a position, inserting or
 * reordering entries changes which action each position leads to.
 */
package app.slideshow.dialogs;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import models.ThemeItem;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import app.ui.FontScaler;

import java.util.ArrayList;

/**
 * Keeps the activity for font scaling and click handling, and an inflater that the constructor
 * creates once.
 */
public final class ButtonMenuAdapter extends RecyclerView.Adapter {
    public PreviewActivity activity;
    public LayoutInflater inflater;
    /**
     * Menu entries in display order, filled in the constructor; getItemCount and onBindViewHolder
     * read it by position.
     */
    public ArrayList<ThemeItem> items;

    public ButtonMenuAdapter(PreviewActivity activity2) {
        this.activity = activity2;
        this.inflater = LayoutInflater.from(activity2);
        ArrayList<ThemeItem> arrayList = new ArrayList<>();
        this.items = arrayList;
        arrayList.clear();
        ThemeItem themeItem = new ThemeItem();
        themeItem.title = "Add";
        themeItem.iconRes = R.drawable.add_image_selector;
        this.items.add(themeItem);
        ThemeItem themeItem2 = new ThemeItem();
        themeItem2.title = "Images";
        themeItem2.iconRes = R.drawable.icon_image_transfer;
        this.items.add(themeItem2);

        ThemeItem themeItem2_s = new ThemeItem();
        themeItem2_s.title = "Filters";
        themeItem2_s.iconRes = R.drawable.icon_video_filter;
        this.items.add(themeItem2_s);


        ThemeItem themeItem4 = new ThemeItem();
        themeItem4.title = "Themes";
        themeItem4.iconRes = R.drawable.button_3d_menu;
        // Only this entry sets highlighted, so it alone gets the alternate background in
        // onBindViewHolder.
        themeItem4.highlighted = true;
        this.items.add(themeItem4);
        ThemeItem themeItem5 = new ThemeItem();
        themeItem5.title = "Effects";
        themeItem5.iconRes = R.drawable.icon_overlay_control_white;
        this.items.add(themeItem5);
        ThemeItem themeItem6 = new ThemeItem();
        // A second entry titled Filters with a different icon from the one at position 2; the two
        // can be told apart only by position.
        themeItem6.title = "Filters";
        themeItem6.iconRes = R.drawable.icon_filter_control_white;
        this.items.add(themeItem6);
        ThemeItem themeItem7 = new ThemeItem();
        themeItem7.title = "Frame";
        themeItem7.iconRes = R.drawable.button_menu_frame;
        this.items.add(themeItem7);
        ThemeItem themeItem8 = new ThemeItem();
        themeItem8.title = "Duration";
        themeItem8.iconRes = R.drawable.set_time_selector;
        this.items.add(themeItem8);
        ThemeItem themeItem9 = new ThemeItem();
        themeItem9.title = "Labels";
        themeItem9.iconRes = R.drawable.button_add_text_video_selector;
        this.items.add(themeItem9);
        ThemeItem themeItem10 = new ThemeItem();
        themeItem10.title = "Text";
        themeItem10.iconRes = R.drawable.icon_add_text_to_video;
        this.items.add(themeItem10);

        ThemeItem themeItem10_2 = new ThemeItem();
        themeItem10_2.title = "Music";
        themeItem10_2.iconRes = R.drawable.select_music_selector;
        this.items.add(themeItem10_2);

        ThemeItem themeItem10_6 = new ThemeItem();
        themeItem10_6.title = "Size";
        themeItem10_6.iconRes = R.drawable.icon_expand;
        this.items.add(themeItem10_6);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ButtonMenuHolder buttonMenuHolder = (ButtonMenuHolder) viewHolder;
        ThemeItem themeItem = this.items.get(i);
        buttonMenuHolder.thumbnail.setImageResource(themeItem.iconRes);
        buttonMenuHolder.titleView.setText(themeItem.title);

        // The text color is the same in both branches; only the background of clickableView marks
        // the highlighted entry.
        if (themeItem.highlighted) {
            buttonMenuHolder.titleView.setTextColor(-865531);
            buttonMenuHolder.clickableView.setBackgroundColor(-14540254);
        } else {
            buttonMenuHolder.titleView.setTextColor(-865531);
            buttonMenuHolder.clickableView.setBackgroundColor(Color.BLACK);
        }

        // Scaling is reapplied on every bind with factor 0.9, because recycled holders get new
        // text each time.
        FontScaler.scaleText(this.activity, 0.9f, buttonMenuHolder.titleView);

        // A fresh listener per bind captures the current position, so a recycled holder does not
        // keep an older index.
        buttonMenuHolder.clickableView.setOnClickListener(new EffectItemClickListener(this, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.item_button_menu, viewGroup, false);
        // Each cell is a sixth of the screen width; for example, width 1080 gives 180 px cells
        // with 9 px side and top margins and 27 px below.
        int circleDim = (int) (((float) ScreenMetrics.width) / 6.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleDim, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = circleDim / 20;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(margin, margin, margin, margin * 3);
        inflate.setLayoutParams(layoutParams);
        return new ButtonMenuHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Looks up the icon, title and clickable row of one menu cell once, and resizes the icon for
     * the screen width.
     */
    public final class ButtonMenuHolder extends RecyclerView.ViewHolder {
        public LinearLayout clickableView;
        public ImageView thumbnail;
        public TextView titleView;

        public ButtonMenuHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.ivThumb);
            // Icon edge is width / 14.2; for example, 1080 gives 76 px with a margin of 76 / 12 =
            // 6 px on each side.
            int circleDim = (int) (((float) ScreenMetrics.width) / 14.2f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(circleDim, circleDim);
            ImageView imageView = this.thumbnail;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int margin = circleDim / 12;
            layoutParams.setMargins(margin, margin, margin, margin);
            imageView.setLayoutParams(layoutParams);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.clickableView = (LinearLayout) view.findViewById(R.id.clickableView);
        }
    }
}
