/*
 * Lists an album's videos as rows with a thumbnail, a name and a size-and-date line, and opens the
 * player on a tap. The activity is the inflation and Glide context and also starts
 * VideoPlayActivity, passing the video's full path in Intent.EXTRA_TEXT. The list is read by
 * position on every bind, so any change to it needs an adapter notification.
 */
package adapters;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.brideren.photovideomaker.R;
import ir.syroza.galleryvideo.VideoAlbumActivity;
import ir.syroza.galleryvideo.VideoPlayActivity;
import ir.syroza.galleryvideo.model.VideoData;

import java.util.ArrayList;

public final class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.VideoViewHolder> {
    public final VideoAlbumActivity activity;
    public final ArrayList<VideoData> videos;

    public VideoAlbumAdapter(VideoAlbumActivity activity, ArrayList<VideoData> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView videoName;
        public TextView videoInfo;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.imgVideoThumb);
            videoName = (TextView) view.findViewById(R.id.tvVideoName);
            videoInfo = (TextView) view.findViewById(R.id.tvVideoInfo);
        }
    }

    @Override
    public final VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_album, parent, false));
    }

    @Override
    public final void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoData videoData = videos.get(position);
        holder.videoName.setText(videoData.getVideoName());
        // Two spaces separate the size from the date. The date is formatted as year-month-day and
        // 24-hour time in the device's default time zone.
        holder.videoInfo.setText(videoData.getVideoSize() + "  " + DateFormat.format("yyyy-MM-dd HH:mm", videoData.getDateTaken()));
        // Glide loads a frame of the video file from its path and crops it to fill the view.
        // Binding a recycled holder starts a new load into the same ImageView, and that load
        // replaces the holder's earlier request.
        Glide.with(activity).load(videoData.getVideoFullPath()).centerCrop().into(holder.thumbnail);
        // The listener is set on each bind, so the lambda captures this row's videoData and a
        // recycled holder never opens its old video.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, videoData.getVideoFullPath());
            activity.startActivity(intent);
        });
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }
}
