/*
 * Bottom sheet that lists the stickers of preset data folder 8, filtered through
 * ContainsDataValue.filterContaining, in a three-column grid. setupDialog inflates the
 * sticker/emoji layout, hooks a callback that dismisses the fragment once the sheet is hidden,
 * paints the sheet container white and installs the adapter. The adapter loads each item's path
 * with Glide, and each row's click goes to an EmojiClickListener built from its holder and the
 * value 2.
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

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import app.dialogs.EmojiClickListener;

import sticker.StickerTabFragment.BitmapCallback;

import model.StickerItem;

import java.util.ArrayList;

public class EmojiStickerSheet extends BottomSheetDialogFragment {
    public BitmapCallback binding;
    /**
     * A single callback instance, registered on the sheet's behavior in setupDialog.
     */
    public final EmojiSheetCallback bottomSheetCallback = new EmojiSheetCallback();

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent; the dialog supplies the container in setContentView.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The content's parent is the bottom sheet container that the dialog creates during
        // setContentView, so its layout params and the behavior on them can only be read after
        // that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The hide callback is added only when the container really carries a BottomSheetBehavior;
        // otherwise no callback is registered.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView rvStickerPack = contentView.findViewById(R.id.rvEmoji);
        // Three stickers per row.
        rvStickerPack.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvStickerPack.setAdapter(new EmojiSheetAdapter());
    }

    /**
     * Reacts only to the hidden state; slide progress is ignored.
     */
    private class EmojiSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public final void onSlide(View view, float slideOffset) {
        }

        @Override
        public final void onStateChanged(View view, int newState) {
            // Dismissing on STATE_HIDDEN removes the fragment together with the swiped-away sheet.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    }

    public final class EmojiSheetAdapter extends RecyclerView.Adapter {
        public final EmojiStickerSheet sheet = EmojiStickerSheet.this;
        /**
         * Read once when the adapter is built; getItemCount and each bind position index this
         * list.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(8));

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EmojiSheetViewHolder viewHolder = (EmojiSheetViewHolder) holder;
            // Glide ties the request to the host activity's lifecycle, and fitCenter scales the
            // image to fit inside the cell while keeping its aspect ratio.
            Glide.with(EmojiStickerSheet.this.getActivity())
                    .load(stickers.get(position).path)
                    .fitCenter()
                    .into(viewHolder.imageView);
        }

        @Override
        public final int getItemCount() {
            return stickers.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches rows itself.
            return new EmojiSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }


        public final class EmojiSheetViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public final EmojiSheetAdapter adapter = EmojiSheetAdapter.this;

            /**
             * The click listener is set once per created holder rather than on each bind, so it
             * receives the holder itself instead of a fixed position.
             */
            public EmojiSheetViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new EmojiClickListener(this, 2));
            }
        }
    }
}
