/*
 * Backs a drag-to-reorder RecyclerView of chosen photos through the advrecyclerview draggable
 * interface. A tap on a tile goes through PhotoClickListener to callback.onShow, and a tap on the
 * close box goes through RemoveClickListener to callback.onHide. Both pass the position the holder
 * has at tap time. Every item can start a drag and every drop is accepted. onMoveItem reorders the
 * shared list in place, so its owner sees the new order with no copy. Item ids come from
 * ImageItem.id.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

import app.tortarix.callbacks.VisibilityListener;
import app.media.ImageItem;

import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.view.SquareImageView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Adapter for the selected photos, reorderable by drag. items is held by reference, and onMoveItem
 * mutates it.
 */
public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.SelectedPhotoViewHolder> implements DraggableItemAdapter<PhotoAdapter.SelectedPhotoViewHolder> {
    public final Context context;
    public final ArrayList<ImageItem> items;
    public VisibilityListener callback;
    /**
     * 1 loads each item's thumbnail, and any other value loads the full path.
     */
    public int mode;

    public static final class SelectedPhotoViewHolder extends AbstractDraggableItemViewHolder {
        public FrameLayout closeContainer;
        public SquareImageView photoView;
        public RelativeLayout rootView;
        public TextView timerText;
        public ImageView videoIcon;

        public SelectedPhotoViewHolder(View view) {
            super(view);
            this.photoView = (SquareImageView) view.findViewById(R.id.imgViewPhoto);
            this.closeContainer = (FrameLayout) view.findViewById(R.id.item_photo_close_container);
            this.rootView = (RelativeLayout) view.findViewById(R.id.rootView);
            this.timerText = (TextView) view.findViewById(R.id.viewTimemer);
            this.videoIcon = (ImageView) view.findViewById(R.id.btn_video);
        }
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * An item made by FilterUtils.applyFilter keeps its source's id, so a source and its filtered
     * copy report the same id.
     */
    public final long getItemId(int i) {
        return ((ImageItem) this.items.get(i)).id;
    }

    /**
     * The adapter does nothing when a drag ends.
     */
    public final void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * The adapter does nothing when a drag starts.
     */
    public final void onItemDragStarted(int position) {
    }

    public PhotoAdapter(int i, ArrayList<ImageItem> list, Context context2, VisibilityListener visibilityListener) {
        this.items = list;
        this.mode = i;
        this.context = context2;
        this.callback = visibilityListener;
    }

    public final SelectedPhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        SelectedPhotoViewHolder selectedPhotoViewHolder = new SelectedPhotoViewHolder(inflate);
        // The tile listener is attached once per holder, since it reads the position only at tap
        // time.
        inflate.setOnClickListener(new PhotoClickListener(this, selectedPhotoViewHolder));
        return selectedPhotoViewHolder;
    }

    public final void onBindViewHolder(SelectedPhotoViewHolder selectedPhotoViewHolder, int i) {
        ImageItem imageItem = (ImageItem) this.items.get(i);
        Objects.requireNonNull(imageItem);
        // The video icon and timer are hidden in every case. The timer text is still set below,
        // but never shown.
        selectedPhotoViewHolder.videoIcon.setVisibility(View.GONE);
        if (imageItem.isVideo) {
            selectedPhotoViewHolder.timerText.setVisibility(View.GONE);
        } else {
            selectedPhotoViewHolder.timerText.setVisibility(View.GONE);
        }
        TextView textView = selectedPhotoViewHolder.timerText;
        StringBuilder sb = new StringBuilder();
        sb.append(((ImageItem) this.items.get(i)).duration / 1000);
        sb.append("s");
        textView.setText(sb.toString());
        // Every bind sets either the border drawable or a transparent background, so a recycled
        // row loses any earlier selection mark.
        if (((ImageItem) this.items.get(i)).selected) {
            selectedPhotoViewHolder.rootView.setBackgroundResource(R.drawable.round_border);
        } else {
            selectedPhotoViewHolder.rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        if (this.mode == 1) {
            Glide.with(this.context).load(((ImageItem) this.items.get(i)).thumbnail).apply(new RequestOptions()).fitCenter().into(selectedPhotoViewHolder.photoView);
        } else {
            Glide.with(this.context).load(((ImageItem) this.items.get(i)).path).apply(new RequestOptions()).fitCenter().into(selectedPhotoViewHolder.photoView);
        }
        Objects.requireNonNull(this.items.get(i));
        // The close listener is replaced on every bind, unlike the tile listener, which is set
        // once in onCreateViewHolder.
        selectedPhotoViewHolder.closeContainer.setOnClickListener(new RemoveClickListener(this, selectedPhotoViewHolder));
    }

    public final ItemDraggableRange onGetItemDraggableRange(SelectedPhotoViewHolder selectedPhotoViewHolder, int i) {
        // Returning null sets no range limit, so an item can be dragged anywhere in the list.
        return null;
    }

    public final boolean onCheckCanDrop(int i, int i2) {
        return true;
    }

    public final void onMoveItem(int i, int i2) {
        // Remove, then insert at the target. Moving 0 to 2 in [A,B,C,D] gives [B,C,D] and then
        // [B,C,A,D], so A ends at index 2.
        this.items.add(i2, this.items.remove(i));
    }

    public final boolean onCheckCanStartDrag(SelectedPhotoViewHolder selectedPhotoViewHolder, int i, int x, int y) {
        // Any holder may start a drag, wherever the touch lands.
        return true;
    }
}
