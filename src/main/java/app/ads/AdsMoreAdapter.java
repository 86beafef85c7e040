/*
 * RecyclerView adapter for a list of house ads. The constructor copies SharedAdItems.items into
 * the adapter's own list and shuffles it once, so later changes to the shared list do not show,
 * and the order stays the same while scrolling. Each row is inflated from item_ads_more and sized
 * from the screen width. Binding passes null to Picasso for both images, null text to both labels,
 * and a NoOpClickListener for taps.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import ir.brideren.photovideomaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ThreadLocalRandom;

public final class AdsMoreAdapter
        extends RecyclerView.Adapter<AdsMoreAdapter.AdItemHolder> {

    public ArrayList<AdItem> items;
    public LayoutInflater inflater;

    public AdsMoreAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        this.items.clear();
        if (SharedAdItems.items.size() > 0) {
            for (int i = 0; i < SharedAdItems.items.size(); i++) {
                this.items.add(SharedAdItems.items.get(i));
            }
        }

        // Shuffling once per adapter gives each screen a new order while keeping positions stable
        // during scrolling.
        Collections.shuffle(items, ThreadLocalRandom.current());
    }

    @Override
    public AdItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.item_ads_more, parent, false);
        // Rows are half the screen width tall, and each margin is the row height divided by 55,
        // using integer division. For example, a width of 1080 gives a row of 540 and a margin of
        // 9.
        int itemHeight = ScreenMetrics.width / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, itemHeight);
        item.setLayoutParams(params);
        int itemMargins = itemHeight / 55;
        params.setMargins(itemMargins, itemMargins, itemMargins, itemMargins);
        item.setLayoutParams(params);
        return new AdItemHolder(item);
    }

    @Override
    public void onBindViewHolder(AdItemHolder holder, int position) {
        AdItem adItem = items.get(position);
        Picasso.get().load((String) null).into(holder.logoView, null);
        Picasso.get().load((String) null).into(holder.descImageView, null);
        holder.titleView.setText(null);
        holder.shortDescView.setText(null);

        holder.itemView.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the item's views once so binding does not have to search for them again.
     */
    public final class AdItemHolder
            extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public ImageView descImageView;
        public TextView titleView;
        public TextView shortDescView;

        public AdItemHolder(View view) {
            super(view);
            RelativeLayout itemLayout = view.findViewById(R.id.rlItemGrid);
            logoView = view.findViewById(R.id.imgLogoApp);
            descImageView = view.findViewById(R.id.imgDesApp);
            titleView = view.findViewById(R.id.labelTitleAds);
            shortDescView = view.findViewById(R.id.labelShortDesAds);
            TextView installButton = view.findViewById(R.id.buttonInstallAds);
        }
    }
}
