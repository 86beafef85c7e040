/*
 * onCreateView fills a five-column grid with StickerItems from filterContaining on the first
 * preset data folder. Each row loads its path with Glide and sends a click to ActionClickListener
 * with the holder. Because the holder keeps its adapter and the adapter keeps its fragment, that
 * handler can reach the items and listener. listener is public and may be null.
 */
package pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.handlers.ActionClickListener;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.util.ArrayList;

import model.StickerItem;

// The emoji images of the data pack (folder 0); a tap adds the emoji's file to the editor.
public class EmojiFragment extends Fragment {
    public EmojiListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView emojiList = view.findViewById(R.id.rvEmoji);
        emojiList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Folder index 0 of presetDataFolders.
        emojiList.setAdapter(new EmojiAdapter(ContainsDataValue.filterContaining(ContainsDataValue.presetDataFolders.get(0))));
        return view;
    }

    public interface EmojiListener {
        void addStickerPath(String path);
    }

    public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
        /**
         * The same object as EmojiFragment.this, exposed as a field.
         */
        public final EmojiFragment fragment = EmojiFragment.this;
        public final ArrayList<StickerItem> items;

        EmojiAdapter(ArrayList<StickerItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            String path = items.get(position).path;
            // Passing the fragment ties the image load to the fragment's lifecycle.
            Glide.with(EmojiFragment.this).load(path).into(holder.image);
            // A new listener is set on each bind, replacing the old one on recycled rows.
            holder.itemView.setOnClickListener(new ActionClickListener(holder, 1));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class EmojiViewHolder extends RecyclerView.ViewHolder {
            /**
             * Gives click handlers holding the holder a route back to the items.
             */
            public final EmojiAdapter adapter = EmojiAdapter.this;
            final ImageView image;

            EmojiViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.imgSticker);
            }
        }
    }
}
