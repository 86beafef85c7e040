package app.picker;

import android.view.View;

/**
 * On tap of the close container, forwards the holder's adapter position to the adapter's callback.onHide.
 * The value is read at click time. callback must be non-null.
 */
public final class RemoveClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        PhotoAdapter.SelectedPhotoViewHolder selectedPhotoViewHolder = this.holder;
        photoAdapter.callback.onHide(selectedPhotoViewHolder.getAdapterPosition());
    }

    public final PhotoAdapter adapter;
    public final PhotoAdapter.SelectedPhotoViewHolder holder;

    public RemoveClickListener(PhotoAdapter photoAdapter, PhotoAdapter.SelectedPhotoViewHolder selectedPhotoViewHolder) {
        this.adapter = photoAdapter;
        this.holder = selectedPhotoViewHolder;
    }
}
