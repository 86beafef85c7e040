/*
 * Builds the spacing panel with two seek bars whose changes go to the StickerCallback in
 * spacingListener: one for letter spacing, one for line height. Changes are dropped while the
 * callback is null.
 */
package texteditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import callbacks.StickerCallback;

import ir.brideren.photovideomaker.R;

public class SpacingTextFragment extends Fragment {
    public StickerCallback spacingListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_spacing, container, false);
        SeekBar letterSpacingBar = (SeekBar) view.findViewById(R.id.sbLetterSpacing);
        SeekBar lineHeightBar = (SeekBar) view.findViewById(R.id.sbLineHeight);

        // No start progress is set here, so each bar begins at whatever the layout gives it.
        letterSpacingBar.setMax(90);
        letterSpacingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (spacingListener != null) {
                    // Scales progress by 0.05: the 0 to 90 range becomes 0.0 to 4.5, and 30 gives
                    // 1.5.
                    spacingListener.onLetterSpacingChanged((((float) progress) * 0.5f) / 10.0f);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        lineHeightBar.setMax(250);
        lineHeightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (spacingListener != null) {
                    // Line height goes out as the raw progress, 0 to 250.
                    spacingListener.onLineHeightChanged(progress);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }
}
