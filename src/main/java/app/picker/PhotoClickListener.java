package app.picker;

import android.view.View;

/**
 * On tap, forwards the holder's adapter position to the adapter's callback.onShow. The value is read at
 * click time, not bind time. callback must be non-null.
 */
public final class PhotoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        PhotoAdapter.SelectedPhotoViewHolder selectedPhotoViewHolder = this.holder;
        photoAdapter.callback.onShow(selectedPhotoViewHolder.getAdapterPosition());
    }

    public final PhotoAdapter adapter;
    public final PhotoAdapter.SelectedPhotoViewHolder holder;

    public PhotoClickListener(PhotoAdapter photoAdapter, PhotoAdapter.SelectedPhotoViewHolder selectedPhotoViewHolder) {
        this.adapter = photoAdapter;
        this.holder = selectedPhotoViewHolder;
    }
}
