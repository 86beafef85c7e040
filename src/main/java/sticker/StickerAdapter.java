/*
 * Lists StickerItem images in a RecyclerView: each row inflates item_sticker and Glide loads the
 * item's path into its square image, scaled with fitCenter. The listener given to the constructor
 * is kept for the click handling that each view holder installs on its row.
 */
package sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import click.ItemClickListener;

import com.bumptech.glide.Glide;

import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.view.SquareImageView;

import java.util.ArrayList;

import model.StickerItem;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<StickerItem> stickers;
    public Context context;
    public StickerClickListener listener;

    /**
     * Implemented by the sticker fragments; receives a sticker's file path.
     */
    public interface StickerClickListener {
        void onStickerClick(String str);
    }

    public StickerAdapter(ArrayList<StickerItem> arrayList, Context context, StickerClickListener onStickerListener) {
        this.stickers = arrayList;
        this.context = context;
        this.listener = onStickerListener;
    }

    /**
     * Only the item's path is used; every holder is a StickerViewHolder because onCreateViewHolder
     * builds no other type, whatever the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String str = this.stickers.get(i).path;
        Glide.with(this.context).load(this.stickers.get(i).path).fitCenter().into(stickerViewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false));
    }

    public final class StickerViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView imageView;
        /**
         * Captures the enclosing adapter so code holding only this view holder can reach its list
         * and listener.
         */
        public final StickerAdapter adapter = StickerAdapter.this;

        public StickerViewHolder(View view) {
            super(view);
            this.imageView = (SquareImageView) view.findViewById(R.id.imgSticker);

            view.setOnClickListener(new ItemClickListener(this, 1));
        }
    }
}
