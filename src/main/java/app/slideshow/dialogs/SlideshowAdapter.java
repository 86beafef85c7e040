/*
 * Feeds a RecyclerView with a flat list built from MyApplication.imageList and the app's
 * themeList, where each image is followed by the theme between it and the next image. Rows of both
 * kinds share one layout; onBindViewHolder reshapes each row for its kind and attaches a
 * ThumbnailClickListener. That listener reads items, and DelayPickerClickListener calls
 * buildItemList and notifyDataSetChanged after a duration change. items must therefore be rebuilt
 * whenever the images or themes change.
 */
package app.slideshow.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ScreenMetrics;
import imageoptions.ThumbnailOptions;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.shapeimageview.RoundedImageView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectImageForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES3D;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMESMIX;

import java.util.ArrayList;

/* Es el adaptador de los RecyclerView de imagenes y temas */
public final class SlideshowAdapter extends RecyclerView.Adapter
{
    /**
     * The rows of the strip. For n images it holds 2n - 1 entries, with image and theme rows
     * alternating, and buildItemList replaces it.
     */
    public ArrayList<ObjectImageForVideo> items;
    public PreviewActivity activity;
    public MyApplication app;
    public LayoutInflater inflater;

    public SlideshowAdapter(final PreviewActivity activity) {
        this.items = new ArrayList<ObjectImageForVideo>();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        com.bumptech.glide.Glide.with(activity);
        // Shared application object whose themeList supplies the theme rows.
        this.app = MyApplication.instance;
        // Builds the rows at once so that getItemCount is correct before the first layout.
        this.buildItemList();
    }

    /* Creates the ArrayList of ObjectImageForVideo objects:
       each image, followed by the theme between it and the next image */
    public final void buildItemList() {
        this.items = new ArrayList<ObjectImageForVideo>();
        this.items.clear();
        if (MyApplication.imageList.size() > 0) {
            // With three images the rows are image 0, theme 0, image 1, theme 1, image 2. A theme
            // row takes the index of the image before it.
            for (int counter = 0; counter < MyApplication.imageList.size(); ++counter) {
                final ObjectImageForVideo objectImageForVideo = new ObjectImageForVideo();
                objectImageForVideo.index = counter;
                objectImageForVideo.image = MyApplication.imageList.get(counter);
                objectImageForVideo.type = ObjectImageForVideo.TypeItem.IMAGE;
                this.items.add(objectImageForVideo);
                // No theme follows the last image, so themeList needs at least size - 1 entries,
                // one for each gap.
                if (counter < MyApplication.imageList.size() - 1) {
                    final ObjectImageForVideo objectImageForVideo2 = new ObjectImageForVideo();
                    objectImageForVideo2.index = counter;
                    objectImageForVideo2.theme = this.app.themeList.get(counter);
                    objectImageForVideo2.type = ObjectImageForVideo.TypeItem.THEME;
                    this.items.add(objectImageForVideo2);
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder)holder;
        // Rows are recycled between the two kinds. Every setting changed below (layout params,
        // padding, icon and label visibility) is therefore set again in each branch rather than
        // left over from an earlier bind.
        itemHolder.root.setVisibility(View.VISIBLE);
        itemHolder.addIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final ObjectImageForVideo objectImageForVideo = this.items.get(position);
        switch (objectImageForVideo.type) {
            case IMAGE: {
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                itemHolder.thumbnail.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                itemHolder.thumbnail.setPadding(0, 0, 0, 0);
                itemHolder.addIcon.setVisibility(View.GONE);
                itemHolder.timeText.setVisibility(View.VISIBLE);
                // Divides frames by frameDuration and rounds to one decimal place. A ratio of 2
                // becomes 20 after scaling, rounds to 20 and shows as "2.0s", the same form as the
                // delay spinner entries.
                final float seconds = (float)(Math.round(objectImageForVideo.image.duration / MyApplication.frameDuration * 10.0f) / 10.0);
                itemHolder.timeText.setText(seconds + "s");
                com.bumptech.glide.Glide.with(this.activity).load(objectImageForVideo.image.path).apply(new ThumbnailOptions()).fitCenter().into(itemHolder.thumbnail);
                break;
            }
            case THEME: {
                // Theme icons are square, one seventh of the screen width and centred. On a
                // 1080-pixel screen that is 154 pixels, with 17 pixels of padding.
                final int size = (int)(ScreenMetrics.width / 7.0f);
                final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(size, size);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                itemHolder.thumbnail.setLayoutParams((ViewGroup.LayoutParams)layoutParams2);
                itemHolder.timeText.setVisibility(View.GONE);
                itemHolder.addIcon.setVisibility(View.VISIBLE);
                final int padding = size / 9;
                itemHolder.thumbnail.setPadding(padding, padding, padding, padding);
                // The drawable comes from whichever of the 2D, 3D or mixed theme fields matches
                // the theme's type.
                switch (objectImageForVideo.theme.type) {
                    case THEME_2D: {
                        final THEMES2D theme2d = objectImageForVideo.theme.theme2D;
                        com.bumptech.glide.Glide.with(this.activity).load(theme2d.getThemeDrawable()).into(itemHolder.thumbnail);
                        break;
                    }
                    case THEME_3D: {
                        final THEMES3D theme3d = objectImageForVideo.theme.theme3D;
                        com.bumptech.glide.Glide.with(this.activity).load(theme3d.getThemeDrawable()).into(itemHolder.thumbnail);
                        break;
                    }
                    case THEME_MIX: {
                        final THEMESMIX thememix = objectImageForVideo.theme.themeMix;
                        com.bumptech.glide.Glide.with(this.activity).load(thememix.getThemeDrawable()).into(itemHolder.thumbnail);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // The listener keeps both the row object and its position. The position is used to read
        // items again when the duration dialog opens.
        itemHolder.root.setOnClickListener(new ThumbnailClickListener(this, objectImageForVideo, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        final View inflate = this.inflater.inflate(R.layout.item_images_for_video, viewGroup, false);
        // Every row, image or theme, gets the same size here. Rows are one sixth of the screen
        // wide and 5/4 as tall, with a margin of one twentieth of the width, so 1080 pixels gives
        // 180 by 225 with 9-pixel margins.
        final int width = (int)(ScreenMetrics.width / 6.0f);
        final int height = width * 5 / 4;
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        final int margin = width / 20;
        layoutParams.setMargins(margin, margin, margin, margin);
        inflate.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        return new ItemHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // Returns zero when there are no images, since buildItemList then adds nothing.
        return this.items.size();
    }

    /**
     * Holds the views looked up once per inflated row: the root for clicks, the thumbnail, the add
     * icon for theme rows and the time label for image rows.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder
    {
        public ImageView addIcon;
        public View root;
        public TextView timeText;
        public RoundedImageView thumbnail;

        public ItemHolder(final View root) {
            super(root);
            this.root = root;
            (this.thumbnail = (RoundedImageView)root.findViewById(R.id.imageThumb)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addIcon = (ImageView)root.findViewById(R.id.imageAdd);
            this.timeText = (TextView)root.findViewById(R.id.tvTimeofImg);
        }
    }
}
