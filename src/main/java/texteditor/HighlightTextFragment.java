/*
 * Builds the highlight panel and reports its settings to the ShadowCallback in highlightListener:
 * a horizontal swatch list and a picker button choose the color, one seek bar sets transparency as
 * a two-character hex string and another sets corner radius. alphaHex keeps the last hex value
 * produced; events are dropped while the callback is null.
 */
package texteditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ColorSwatchAdapter;

import callbacks.ShadowCallback;

import app.handlers.ColorPickerClickListener;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;

public class HighlightTextFragment extends Fragment implements ColorSwatchAdapter.ColorListener {
    /**
     * Holds "28" until the transparency bar first moves; the bar itself starts at 0.
     */
    public String  alphaHex = "28";
    public ShadowCallback highlightListener;
    public RoundFrameLayout colorPickerButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_highlight, container, false);
        SeekBar sbTranparency = (SeekBar) view.findViewById(R.id.sbTranparencyHighlight);
        SeekBar sbRadius = (SeekBar) view.findViewById(R.id.sbRadius);
        RecyclerView colorList = (RecyclerView) view.findViewById(R.id.recycler_color_highlight);
        // Tells RecyclerView that adapter changes cannot alter the list's size, so it can skip
        // re-measuring itself.
        colorList.setHasFixedSize(true);
        getActivity();
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        FragmentActivity activity = getActivity();
        // The fragment is passed as the adapter's ColorListener, whose onColorSelected is below.
        colorList.setAdapter(new ColorSwatchAdapter(activity, this));
        // Progress is set to 0 before the max is raised to 255 and before the listener is
        // attached, so setup sends nothing to the callback.
        sbTranparency.setProgress(0);
        sbTranparency.setMax(255);
        sbTranparency.setOnSeekBarChangeListener(new  SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String valueOf;
                // Values below 16 are padded to two hex digits, so 10 becomes "0A"; from 16 up
                // Integer.toHexString already gives two lowercase digits, so 40 becomes "28" and
                // 255 becomes "ff".
                if (progress < 16) {
                    switch (progress) {
                        case 0:
                            valueOf =  "00";
                            break;
                        case 1:
                            valueOf="01";
                            break;
                        case 2:
                            valueOf = "02";
                            break;
                        case 3:
                            valueOf = "03";
                            break;
                        case 4:
                            valueOf = "04";
                            break;
                        case 5:
                            valueOf = "05";
                            break;
                        case 6:
                            valueOf = "06";
                            break;
                        case 7:
                            valueOf = "07";
                            break;
                        case 8:
                            valueOf = "08";
                            break;
                        case 9:
                            valueOf = "09";
                            break;
                        case 10:
                            valueOf = "0A";
                            break;
                        case 11:
                            valueOf = "0B";
                            break;
                        case 12:
                            valueOf = "0C";
                            break;
                        case 13:
                            valueOf = "0D";
                            break;
                        case 14:
                            valueOf = "0E";
                            break;
                        case 15:
                            valueOf = "0F";
                            break;
                        default:
                            valueOf = null;
                            break;

                    }
                } else {
                    valueOf = Integer.toHexString(progress);
                }
                // Stored even with no callback set, so the latest value is always kept.
                alphaHex = valueOf;
                ShadowCallback shadowCallback = highlightListener;

                if (shadowCallback != null) {
                    shadowCallback.onHighlightAlphaChanged(alphaHex);
                }

            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Radius runs 0 to 100 and is sent as the raw progress.
        sbRadius.setMax(100);
        sbRadius.setProgress(0);
        sbRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (highlightListener != null) {
                    highlightListener.onHighlightRadiusChanged(progress);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // ActivityListener.onItemSelected recolors this button, so it relies on onCreateView
        // having run and assigned this field.
        colorPickerButton = (RoundFrameLayout) view.findViewById(R.id.btn_picker_color_highlight);
        colorPickerButton.setOnClickListener(new ColorPickerClickListener(this, 1));
        return view;
    }

    @Override
    public final void onColorSelected(int color) {
        if (highlightListener != null) {
            highlightListener.onHighlightColorChanged(color);
        }
    }
}
