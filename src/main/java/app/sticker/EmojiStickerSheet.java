package app.sticker;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import listener.EmojiClickListener;

import app.callback.BitmapCallback;

import model.StickerItem;

import java.util.ArrayList;

public class EmojiStickerSheet extends BottomSheetDialogFragment {
    public BitmapCallback binding;
    public final EmojiSheetCallback bottomSheetCallback = new EmojiSheetCallback();

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(k(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.a;
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).C(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(u().getColor(R.color.white));
        RecyclerView rvStickerPack = contentView.findViewById(R.id.rvEmoji);
        rvStickerPack.setLayoutManager(new GridLayoutManager(h(), 3));
        rvStickerPack.setAdapter(new EmojiSheetAdapter());
    }

    private class EmojiSheetCallback extends BottomSheetBehavior.c_2 {
        @Override
        public final void a(View view) {
        }

        @Override
        public final void b(View view, int newState) {
            // 5 is the hidden state of the sheet
            if (newState == 5) {
                j0();
            }
        }
    }

    public final class EmojiSheetAdapter extends RecyclerView.Adapter {
        public ArrayList<StickerItem> stickers = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(8));

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmojiSheetViewHolder viewHolder = (EmojiSheetViewHolder) holder;
            Glide.with(EmojiStickerSheet.this.h())
                    .load(stickers.get(position).path)
                    .E()
                    .into(viewHolder.imageView);
        }

        @Override
        public final int getItemCount() {
            return stickers.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }


        public final class EmojiSheetViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public EmojiSheetViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new EmojiClickListener(this, 2));
            }
        }
    }
}
