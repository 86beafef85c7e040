/*
 * Builds its view in code as a two-column grid: a white label beside a 0–100 seek bar, one row
 * each for Color, Alpha, Shadow and Hue. Each bar passes its progress to the listener field,
 * through the method that matches its row. This happens only while that field is set. The host
 * must assign listener itself, because the fragment never fills it. Changes made while it is null
 * are dropped, not queued.
 */
package tunes;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Four sliders that tune the colour filter of the edited picture.
public class TunesFragment extends Fragment {
    /**
     * The field is read on every progress change, not captured when the view is made. Setting or
     * swapping it after creation takes effect on the next move.
     */
    public TunesListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Label and slider side by side, one tune a row, so all four fit the tool panel.
        GridLayout layout = new GridLayout(getActivity());
        layout.setColumnCount(2);
        String[] names = {"Color", "Alpha", "Shadow", "Hue"};
        // Starting positions by row: Color at 0, the other three at 1. setProgress runs before the
        // change listener is attached, so these start values are never sent to the listener.
        int[] start = {0, 1, 1, 1};
        for (int i = 0; i < names.length; i++) {
            TextView label = new TextView(getActivity());
            label.setText(names[i]);
            label.setTextColor(Color.WHITE);
            label.setPadding(16, 0, 16, 0);
            GridLayout.LayoutParams labelParams = new GridLayout.LayoutParams();
            labelParams.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(label, labelParams);
            SeekBar bar = new SeekBar(getActivity());
            bar.setMax(100);
            bar.setProgress(start[i]);
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
            // A copy of i for each pass, because the anonymous class can only capture an
            // effectively final local. For example, the row with tune 2 always reaches
            // setShadowColor.
            int tune = i;
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (listener == null) {
                        return;
                    }
                    if (tune == 0) {
                        listener.setFilterColor(progress);
                    } else if (tune == 1) {
                        listener.setFilterAlpha(progress);
                    } else if (tune == 2) {
                        listener.setShadowColor(progress);
                    } else {
                        // Any other index, here only 3, goes to hue.
                        listener.setFilterHue(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // The column spec with weight 1 lets the bar stretch over the width the label leaves.
            layout.addView(bar, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
        }
        return layout;
    }

    public interface TunesListener {
        void setFilterColor(int value);

        void setFilterAlpha(int value);

        void setShadowColor(int value);

        void setFilterHue(int value);
    }
}
