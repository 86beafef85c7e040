/*
 * Bottom sheet that presents the stickers of preset data folder 9, filtered with
 * ContainsDataValue.filterContaining, in a three-column grid. setupDialog inflates the content,
 * adds a callback that dismisses the fragment once the sheet is hidden, colours the sheet
 * container white and sets the adapter. Each cell loads its item's path through Glide, and row
 * clicks go to a StickerClickListener created with the row's holder and the value 1.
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

import app.dialogs.StickerClickListener;

import sticker.StickerTabFragment.BitmapCallback;

import model.StickerItem;

import java.util.ArrayList;

public class StickerSheet extends BottomSheetDialogFragment {

    public BitmapCallback binding;
    /**
     * A single callback instance, attached to the sheet's behavior in setupDialog.
     */
    public final StickerSheetCallback bottomSheetCallback = new StickerSheetCallback();

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // No parent is passed; the dialog places the view in its own container through
        // setContentView.
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sticker_emoji_dialog, null);
        dialog.setContentView(contentView);
        // setContentView wraps the view in the bottom sheet container, so the parent and the
        // behavior on its layout params are only available after that call.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        // Hooks the callback only when a BottomSheetBehavior is present on the container.
        if (behavior != null && (behavior instanceof BottomSheetBehavior)) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
        }
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(R.color.white));
        RecyclerView rvStickerPack = contentView.findViewById(R.id.rvEmoji);
        // Three cells per row.
        rvStickerPack.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvStickerPack.setAdapter(new StickerSheetAdapter());
    }

    /**
     * Slide events are ignored; only the hidden state triggers an action.
     */
    private class StickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
        @Override
        public final void onSlide(View view, float slideOffset) {
        }

        @Override
        public final void onStateChanged(View view, int newState) {
            // Reaching STATE_HIDDEN dismisses the fragment, so a swiped-away sheet also removes
            // its fragment.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }
    }

    public final class StickerSheetAdapter extends RecyclerView.Adapter {
        public final StickerSheet sheet = StickerSheet.this;
        /**
         * Built once per adapter; positions passed to onBindViewHolder index this list, and its
         * size is the item count.
         */
        public ArrayList<StickerItem> stickers = ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(9));

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerSheetViewHolder viewHolder = (StickerSheetViewHolder) holder;
            // Glide follows the host activity's lifecycle, and fitCenter shrinks or grows the
            // image to fit the cell without changing its proportions.
            Glide.with(StickerSheet.this.getActivity())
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
            // attachToRoot is false; RecyclerView adds the row to the grid itself.
            return new StickerSheetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }


        public final class StickerSheetViewHolder
                extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public final StickerSheetAdapter adapter = StickerSheetAdapter.this;

            /**
             * The click listener is attached once per new holder rather than per bind, and is
             * given the holder so it is not tied to a fixed position.
             */
            public StickerSheetViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.imgSticker);
                itemView.setOnClickListener(new StickerClickListener(this, 1));
            }
        }
    }
}
