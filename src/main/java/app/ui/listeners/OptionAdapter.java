/*
 * Shows each integer in values as a plain TextView, colouring the option at selectedPosition red
 * and the rest black. A tap runs through BillingClickListener, which gets the holder and can reach
 * the adapter and the current position through it. refresh rebinds all rows after selectedPosition
 * changes.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// A row of numeric options; a tap (BillingClickListener type 0) hands the value to the listener
// and marks that option.
public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ViewHolder> {
    public final List<Integer> values;
    public final OptionListener listener;
    /**
     * -1 means no option is marked, so every row starts black.
     */
    public int selectedPosition = -1;

    public interface OptionListener {
        void onOptionSelected(Integer value);
    }

    public OptionAdapter(List<Integer> values, OptionListener listener) {
        this.values = values;
        this.listener = listener;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        text.setText(String.valueOf(values.get(position)));
        // The colour is set in both branches because holders are recycled. For example, after
        // position 2 is selected, a holder that showed it and is reused at position 4 turns back
        // to black.
        text.setTextColor(position == selectedPosition ? Color.RED : Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final OptionAdapter adapter = OptionAdapter.this;

        public ViewHolder(TextView view) {
            super(view);
            view.setOnClickListener(new BillingClickListener(this, 0));
        }

        public final int getBoundPosition() {
            // Returns NO_POSITION (-1) while the holder is unbound or a layout is pending.
            return getAdapterPosition();
        }
    }
}
