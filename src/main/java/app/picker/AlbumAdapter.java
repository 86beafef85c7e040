/*
 * Shows albums in a ListView, one row per album with its name, path and thumbnail. Row sizes come
 * from the screen width, measured once in the constructor. getView inflates a new row or reuses a
 * recycled one, applies sizes only on inflation, binds the item at position i and sets a click
 * handler. That handler tells the picker activity to open the album. The context must be an
 * Activity, and clicks do anything only once listener is set to a PickImageForSlideshowActivity.
 */
package app.picker;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.media.ImageItem;
import app.selection.AlbumSelectListener;

import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;

import java.util.ArrayList;

public final class AlbumAdapter extends ArrayAdapter<ImageItem> {
    public Context context;
    public int iconSize = 0;
    public int imageSize = 0;
    public ArrayList<ImageItem> items;
    /**
     * Starts null, and while null, row taps do nothing.
     */
    public AlbumSelectListener listener;
    public int layoutId = R.layout.mylayout_piclist_row_album;

    public AlbumAdapter(Context context2, ArrayList<ImageItem> arrayList) {
        super(context2, R.layout.mylayout_piclist_row_album, arrayList);
        this.context = context2;
        this.items = arrayList;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context2).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division: a 1080 px wide screen gives imageSize 180 and iconSize 45.
        int i = displayMetrics.widthPixels / 6;
        this.imageSize = i;
        this.iconSize = i / 4;
    }

    public final View getView(final int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder;
        // Sizes are applied only when a row is inflated, since a recycled view keeps the sizes it
        // already has.
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, viewGroup, false);
            albumViewHolder = new AlbumViewHolder();
            albumViewHolder.nameText = (TextView) view.findViewById(R.id.name_album);
            albumViewHolder.pathText = (TextView) view.findViewById(R.id.path_album);
            albumViewHolder.iconImage = (ImageView) view.findViewById(R.id.icon_album);
            albumViewHolder.nextIcon = (ImageView) view.findViewById(R.id.iconNext);
            ((RelativeLayout) view.findViewById(R.id.layoutRoot)).getLayoutParams().height = this.imageSize;
            albumViewHolder.iconImage.getLayoutParams().width = this.imageSize;
            albumViewHolder.iconImage.getLayoutParams().height = this.imageSize;
            albumViewHolder.nextIcon.getLayoutParams().width = this.iconSize;
            albumViewHolder.nextIcon.getLayoutParams().height = this.iconSize;
            // The holder is stored in the tag so a recycled view skips the findViewById lookups.
            view.setTag(albumViewHolder);
        } else {
            albumViewHolder = (AlbumViewHolder) view.getTag();
        }
        ImageItem imageItem = (ImageItem) this.items.get(i);
        albumViewHolder.nameText.setText(imageItem.name);
        albumViewHolder.pathText.setText(imageItem.path);
        // The placeholder shows until the thumbnail loads. A new Glide load into the same
        // ImageView replaces the earlier request, so a recycled row doesn't show the previous
        // album.
        Glide.with(this.context).load(imageItem.thumbnail).placeholder(R.drawable.my_piclist_icon_default).into(albumViewHolder.iconImage);
        // A new listener is set on every bind, replacing the recycled view's old one, so a tap
        // opens the album at the row's current position.
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AlbumSelectListener albumSelectListener = AlbumAdapter.this.listener;
                if (albumSelectListener != null) {
                    PickImageForSlideshowActivity activity = (PickImageForSlideshowActivity) albumSelectListener;
                    // i indexes the activity's albums list, not this.items, so the two lists must
                    // stay in the same order.
                    activity.showAlbum(activity.albums.get(i).albumPath);
                }
            }
        });
        return view;
    }

    public static final class AlbumViewHolder {
        public ImageView iconImage;
        public ImageView nextIcon;
        public TextView nameText;
        public TextView pathText;
    }
}
