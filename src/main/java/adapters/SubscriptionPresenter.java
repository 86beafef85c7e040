/*
 * Shows subscription plans as rows that each display the plan's name. A tap on any row goes to a
 * BillingClickListener of type 3, which receives the holder and can read the current row through
 * getBoundPosition. The items list is raw-typed and each element is cast to ProductDetails when
 * bound, so every element must be one.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.listeners.BillingClickListener;
import billing.ProductDetails;
import callbacks.SubscriptionListener;
import ir.brideren.photovideomaker.R;

public final class SubscriptionPresenter extends RecyclerView.Adapter<SubscriptionPresenter.SubscriptionViewHolder> {
    public final ArrayList items;
    public final SubscriptionListener listener;

    public SubscriptionPresenter(ArrayList items, SubscriptionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription, parent, false);
        return new SubscriptionViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        // The cast is unchecked, so an element of another type throws ClassCastException here.
        holder.name.setText(((ProductDetails) items.get(position)).name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final SubscriptionPresenter presenter;
        public final TextView name;

        public SubscriptionViewHolder(SubscriptionPresenter presenter, View itemView) {
            super(itemView);
            this.presenter = presenter;
            this.name = itemView.findViewById(R.id.tvPlanName);
            // The listener is attached once per created holder, not on each bind, so a position
            // captured here would go stale as rows are recycled; getBoundPosition gives the
            // current one.
            itemView.setOnClickListener(new BillingClickListener(this, 3));
        }

        public final int getBoundPosition() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is unbound
            // or a layout update is pending, so callers have to check for it.
            return getAdapterPosition();
        }
    }
}
