package app.sticker;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.b_2;

import app.callback.BitmapCallback;
import model.StickerItem;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.util.ArrayList;

public class EmojiStickerSheet7 extends b_2 {
    public BitmapCallback bitmapListener;

    @Override
    public void h0(Dialog dialog, int style) {
        super.h0(dialog, style);

        View contentView = View.inflate(k(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        CoordinatorLayout.e_2 layoutParams = (CoordinatorLayout.e_2) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.a;
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).C(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(u().getColor(R.color.white));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(h(), 3));
        recyclerView.setAdapter(new EmojiAdapter());

    }

    public final class EmojiAdapter extends RecyclerView.e_2<EmojiAdapter.EmojiViewHolder> {

        public ArrayList<StickerItem> items = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(7));

        // Owning sheet, read by the click listener.
        public final EmojiStickerSheet7 sheet = EmojiStickerSheet7.this;

        public final class EmojiViewHolder extends RecyclerView.z_2 {
            public ImageView thumbnail;

            // Owning adapter, read by the click listener.
            public final EmojiAdapter adapter = EmojiAdapter.this;

            public EmojiViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.imgSticker);
                view.setOnClickListener(new ActionClickListener(this, 0));
            }

        }

        @Override
        public EmojiViewHolder z(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(
                    LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.row_sticker, parent, false));
        }

        @Override
        public void x(EmojiViewHolder holder, int position) {
            com.bumptech.glide.b_2.j(EmojiStickerSheet7.this.h()).o(items.get(position).path)
                    .E().B(holder.thumbnail);
        }

        @Override
        public int q() {
            return items.size();
        }

    }


    // Closes the dialog once the sheet has been swiped away.
    public final BottomSheetBehavior.c_2 sheetCallback = new BottomSheetBehavior.c_2() {

        @Override
        public void a(View bottomSheet) {
        }

        @Override
        public void b(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiStickerSheet7.this.j0();
            }
        }
    };
}
