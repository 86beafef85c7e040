package tunes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Four sliders that tune the colour filter of the edited picture.
public class TunesFragment extends Fragment {
    public TunesListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] names = {"Color", "Alpha", "Shadow", "Hue"};
        int[] start = {0, 1, 1, 1};
        for (int i = 0; i < names.length; i++) {
            TextView label = new TextView(getActivity());
            label.setText(names[i]);
            layout.addView(label);
            SeekBar bar = new SeekBar(getActivity());
            bar.setMax(100);
            bar.setProgress(start[i]);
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
            layout.addView(bar);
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
