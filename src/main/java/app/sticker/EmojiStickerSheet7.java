/*
 * Shows a bottom sheet with a three-column grid of stickers from preset data folder 7 and returns
 * the tapped one as a bitmap. setupDialog inflates the layout into the dialog, adds sheetCallback
 * to the sheet behaviour and installs a fresh EmojiAdapter. Each holder gives itself to an
 * ActionClickListener with code 0, which decodes the item's file at click time, passes it to
 * bitmapListener when present and dismisses this sheet.
 */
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import sticker.StickerTabFragment.BitmapCallback;
import model.StickerItem;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.util.ArrayList;

public class EmojiStickerSheet7 extends BottomSheetDialogFragment {
    /**
     * Filled in by the host before showing; null means a tap only closes the sheet and delivers
     * nothing.
     */
    public BitmapCallback bitmapListener;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent since setContentView next places it into the dialog's
        // container.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);

        // The parent is created by setContentView, so this must follow it; the cast assumes
        // CoordinatorLayout layout params.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();

        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Without a BottomSheetBehavior, sheetCallback is never registered and swiping the sheet
        // away does not dismiss the fragment through it.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new EmojiAdapter());

    }

    public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

        /**
         * Taken once from entry 7 of presetDataFolders at adapter construction; the click listener
         * looks items up in this list by adapter position.
         */
        public ArrayList<StickerItem> items = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(7));

        // Owning sheet, read by the click listener.
        public final EmojiStickerSheet7 sheet = EmojiStickerSheet7.this;

        public final class EmojiViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            // Owning adapter, read by the click listener.
            public final EmojiAdapter adapter = EmojiAdapter.this;

            public EmojiViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.imgSticker);
                // Code 0 picks the emoji branch of ActionClickListener; other codes cast the owner
                // to unrelated types.
                view.setOnClickListener(new ActionClickListener(this, 0));
            }

        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojiViewHolder(
                    LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.row_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            // The load follows the activity's lifecycle; fitCenter fits the image in the cell
            // while keeping its aspect ratio.
            com.bumptech.glide.Glide.with(EmojiStickerSheet7.this.getActivity()).load(items.get(position).path)
                    .fitCenter().into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }


    // Closes the dialog once the sheet has been swiped away.
    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Only the hidden state closes the dialog; every other state and each slide event is
            // ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                EmojiStickerSheet7.this.dismiss();
            }
        }
    };
}
