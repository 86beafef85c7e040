/*
 * Lists filter presets in a RecyclerView, one thumbnail per preset with its label underneath.
 * bitmaps and presets are parallel lists: row i shows bitmaps.get(i) and presets.get(i).label.
 * Only bitmaps sets the row count, so presets must be at least as long. selectedIndex picks the
 * one highlighted row. Each row's click goes to a BillingClickListener built with the holder and
 * code 2.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.controllers.ActivityController;
import app.filters.FilterUtils.FilterPreset;
import app.ui.listeners.BillingClickListener;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;

import java.util.List;

public final class FilterPresetAdapter extends RecyclerView.Adapter<FilterPresetAdapter.PresetViewHolder> {
    public ActivityController listener;
    public List<Bitmap> bitmaps;
    public int borderWidth;
    public Context context;
    public List<FilterPreset> presets;
    /**
     * Row 0 starts highlighted. A new value only shows once the affected rows are rebound.
     */
    public int selectedIndex = 0;

    public final class PresetViewHolder extends RecyclerView.ViewHolder {
        public final FilterPresetAdapter picker = FilterPresetAdapter.this;
        public RoundedImageView image;
        public TextView name;
        public ConstraintLayout wrapper;

        public PresetViewHolder(View view) {
            super(view);
            this.image = (RoundedImageView) view.findViewById(R.id.imgFilterView);
            this.name = (TextView) view.findViewById(R.id.txtFilterName);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.wrapFilterItem);
            this.wrapper = constraintLayout;
            // One listener per holder, made once at creation. The holder carries picker, so the
            // listener can reach this adapter.
            view.setOnClickListener(new BillingClickListener(this, 2));
        }
    }

    public FilterPresetAdapter(List<Bitmap> list, ActivityController activityController, Context context2, List<FilterPreset> list2) {
        this.listener = activityController;
        this.bitmaps = list;
        this.context = context2;
        this.presets = list2;
        // Converts 5 dp to whole pixels, truncating. On a density 3.0 screen this is 15 px, and on
        // density 1.5 it is 7.5, cut to 7.
        this.borderWidth = (int) (5 * context2.getResources().getDisplayMetrics().density);
    }

    public final PresetViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PresetViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mylayout_row_filter_view, viewGroup, false));
    }

    public final void onBindViewHolder(PresetViewHolder holder, int i) {
        // Both branches below set the border colour, border width and wrapper background, so a
        // recycled holder never keeps the previous row's highlight.
        holder.name.setText(this.presets.get(i).label);
        holder.image.setImageBitmap(this.bitmaps.get(i));
        holder.image.setBorderColor(ContextCompat.getColor(this.context, R.color.transparent));
        // Both branches use the same border width and a transparent border. Only the wrapper
        // background differs: an opaque amber for the selected row and dark grey for all others.
        if (this.selectedIndex == i) {
            holder.image.setBorderColor(ContextCompat.getColor(this.context, R.color.transparent));
            holder.image.setBorderWidth(this.borderWidth);
            holder.wrapper.setBackgroundColor(Color.argb(255, 242, 183, 5));
            return;
        }
        holder.image.setBorderColor(Color.TRANSPARENT);
        holder.image.setBorderWidth(this.borderWidth);
        holder.wrapper.setBackgroundColor(Color.argb(255, 34, 34, 34));
    }

    public final int getItemCount() {
        // Row count comes from bitmaps alone.
        return this.bitmaps.size();
    }
}
