/*
 * Supplies a RecyclerView with one row per entry in the shared MyApplication.effectList, inflating
 * item_project_video for each row and wrapping it in a ProjectViewHolder. getItemCount reads the
 * row count straight from that static list each time it is called, so the adapter keeps no copy of
 * its own. Changes to the list appear only after the RecyclerView is notified.
 */
package app.slideshow.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import java.util.Objects;

public final class ProjectListAdapter extends RecyclerView.Adapter {

    public MyApplication app = MyApplication.instance;
    public Activity activity;
    public LayoutInflater inflater;

    public ProjectListAdapter(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        com.bumptech.glide.Glide.with(context);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ProjectViewHolder holder2 = (ProjectViewHolder) holder;

        Objects.requireNonNull(MyApplication.effectList.get(position));
        // Binding always ends with a NullPointerException.
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = this.inflater.inflate(R.layout.item_project_video, viewGroup, false);
        ProjectViewHolder holder = new ProjectViewHolder(view);
        return holder;
    }

    @Override
    public final int getItemCount() {
        return MyApplication.effectList.size();
    }

    public final class ProjectViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public View clickableView;

        /**
         * Looks up the row's views by id; only the root view and the clickable area are stored as
         * fields.
         */
        public ProjectViewHolder(View view) {
            super(view);
            rootView = view;

            ImageView imageView1 = view.findViewById(R.id.imageView1);
            TextView textView1 = view.findViewById(R.id.textView1);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            clickableView = view.findViewById(R.id.clickableView);
            ImageView deleteProject = view.findViewById(R.id.deleteProject);
        }
    }
}
