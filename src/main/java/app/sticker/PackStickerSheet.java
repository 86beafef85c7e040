/*
 * Bottom sheet that shows the stickers of preset data folder 10, after
 * ContainsDataValue.filterContaining, as a three-column grid. setupDialog sets the content,
 * registers a callback that dismisses the fragment when the sheet reaches the hidden state,
 * whitens the sheet container and attaches the adapter. The adapter loads each item's path through
 * Glide, and every row click is handled by a PackClickListener made from the row's holder and the
 * value 1.
 */
package app.sticker;

import android.annotation.SuppressLint;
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

import app.dialogs.PackClickListener;

import sticker.StickerTabFragment.BitmapCallback;

import model.StickerItem;

import java.util.ArrayList;

public class PackStickerSheet extends BottomSheetDialogFragment {
    public BitmapCallback binding;
    /**
     * A single callback instance, added to the sheet's behavior in setupDialog.
     */
    public final PackSheetCallback bottomSheetCallback = new PackSheetCallback();

    /**
     * Lint's restricted-API check is suppressed for this override.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent because setContentView provides the container.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // The parent only exists once setContentView has wrapped the content in the sheet
        // container, which is why its layout params are read after that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // The callback is registered only if the container's behavior is a BottomSheetBehavior;
        // any other behavior gets none.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView rvStickerPack = contentView.findViewById(R.id.rvEmoji);
        // Grid of three columns.
        rvStickerPack.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvStickerPack.setAdapter(new PackSheetAdapter());
    }

    /**
     * Only state changes are acted on; onSlide does nothing.
     */
    private class PackSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public final void onSlide(View view, float slideOffset) {
        }

        @Override
        public final void onStateChanged(View view, int newState) {
            // When the user swipes the sheet fully away, the fragment is dismissed with it.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    }

    public final class PackSheetAdapter extends RecyclerView.Adapter {
        public final PackStickerSheet sheet = PackStickerSheet.this;
        /**
         * Filtered once at adapter creation; item count and bind positions both refer to this
         * list.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(10));

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PackSheetViewHolder viewHolder = (PackSheetViewHolder) holder;
            // The request is bound to the host activity, and fitCenter keeps the image's aspect
            // ratio while fitting it into the cell.
            Glide.with(PackStickerSheet.this.getActivity())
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
            // The row is not attached to the parent here; RecyclerView does that.
            return new PackSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }

        public final class PackSheetViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public final PackSheetAdapter adapter = PackSheetAdapter.this;

            /**
             * The listener is attached once when the holder is created, not on every bind, and is
             * handed the holder rather than a position.
             */
            public PackSheetViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new PackClickListener(this, 1));
            }
        }
    }
}
