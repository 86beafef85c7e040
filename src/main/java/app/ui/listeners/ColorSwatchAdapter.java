/*
 * Shows a fixed palette of twelve colours as round swatches built in code, with no layout file.
 * The callback receives the tapped colour as an ARGB int.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;

// A row of colour swatches; a tap hands the swatch's colour to the callback.
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.SwatchHolder> {
    /**
     * The item count and each position come straight from this array, so adding a colour here adds
     * a swatch. The last three entries are opaque hex values.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.GRAY, 0xFFFF9800, 0xFF9C27B0, 0xFF795548};
    private final Context context;
    private final ColorListener callback;

    public ColorSwatchAdapter(Context context, ColorListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RoundFrameLayout swatch = new RoundFrameLayout(context);
        // 32dp converted to pixels and rounded; for example, 96 at density 3.0 or 84 at density
        // 2.625.
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        // Each bind repaints the swatch, so a recycled holder shows its new position's colour.
        int color = COLORS[position];
        ((RoundFrameLayout) holder.itemView).getDelegate().setBackgroundColor(color);
        // The lambda captures this position's colour, and rebinding replaces the listener, so a
        // recycled swatch never reports its old colour.
        holder.itemView.setOnClickListener(v -> callback.onColorSelected(color));
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    public interface ColorListener {
        void onColorSelected(int color);
    }

    static final class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(RoundFrameLayout view) {
            super(view);
        }
    }
}
