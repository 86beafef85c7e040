/*
 * Shows a folder's images as square thumbnails, each a third of the screen width. Each bind
 * attaches a SelectClickListener carrying the row's item, which adds that item to the selection
 * when tapped. The context must be an Activity.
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

import com.bumptech.glide.Glide;

import app.media.ImageItem;
import app.selection.PhotoSelectListener;

import ir.brideren.photovideomaker.R;

import java.util.ArrayList;

public final class FolderListAdapter extends ArrayAdapter<ImageItem> {
    public Context context;
    public int itemSize = 0;
    public ArrayList<ImageItem> items;
    public int layoutId = R.layout.mylayout_piclist_row_list_album;
    /**
     * Starts null, and while null, taps are ignored by SelectClickListener.
     */
    public PhotoSelectListener listener;

    public static final class ListViewHolder {
        public ImageView clickIcon;
        public ImageView imageView;
    }

    public FolderListAdapter(Context context2, ArrayList<ImageItem> arrayList) {
        super(context2, R.layout.mylayout_piclist_row_list_album, arrayList);
        this.context = context2;
        this.items = arrayList;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context2).getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division: 1080 px gives 360 px squares, so three fit across the screen.
        this.itemSize = displayMetrics.widthPixels / 3;
    }

    public final View getView(final int i, View view, ViewGroup viewGroup) {
        ListViewHolder listViewHolder;
        if (view == null) {
            view = ((Activity) this.context).getLayoutInflater().inflate(this.layoutId, viewGroup, false);
            listViewHolder = new ListViewHolder();
            listViewHolder.imageView = (ImageView) view.findViewById(R.id.imageItem);
            listViewHolder.clickIcon = (ImageView) view.findViewById(R.id.click);
            ((RelativeLayout) view.findViewById(R.id.layoutRoot)).getLayoutParams().height = this.itemSize;
            listViewHolder.imageView.getLayoutParams().width = this.itemSize;
            listViewHolder.imageView.getLayoutParams().height = this.itemSize;
            listViewHolder.clickIcon.getLayoutParams().width = this.itemSize;
            listViewHolder.clickIcon.getLayoutParams().height = this.itemSize;
            view.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) view.getTag();
        }
        ImageItem imageItem = (ImageItem) this.items.get(i);
        // ThumbnailListener leaves Glide's normal handling in place. The placeholder shows while
        // loading.
        Glide.with(this.context).load(imageItem.thumbnail).listener(new ThumbnailListener()).placeholder(R.drawable.my_piclist_icon_default).into(listViewHolder.imageView);
        // A new listener is set on every bind, so a recycled row selects its current item, not the
        // one it showed before.
        view.setOnClickListener(new SelectClickListener(this, i, imageItem));
        return view;
    }
}
