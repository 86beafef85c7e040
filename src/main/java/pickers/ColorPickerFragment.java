/*
 * Builds a horizontal swatch list with this fragment as its ColorListener, an opacity bar from 0
 * to 255 that starts fully opaque, and a button that opens the wheel through
 * DialogClickDispatcher. Colours and opacity go to listener, which the host sets. Every path
 * checks it for null, so changes made before it is set are dropped. ColorPickedListener kind 0
 * later uses both listener and colorPickerButton.
 */
package pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.DialogClickDispatcher;
import app.ui.listeners.ColorSwatchAdapter;

import callbacks.TextStyleCallback;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;

// The text colour tab: a palette, the colour wheel button and the text's opacity.
public class ColorPickerFragment extends Fragment implements ColorSwatchAdapter.ColorListener {
    public TextStyleCallback listener;
    /**
     * Assigned in onCreateView; ColorPickedListener paints it after a wheel pick.
     */
    public RoundFrameLayout colorPickerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_color, container, false);
        RecyclerView colorList = view.findViewById(R.id.recycler_color_text);
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new ColorSwatchAdapter(getActivity(), this));
        SeekBar alphaBar = view.findViewById(R.id.sb_text_alpha);
        // The max is set before the progress so 255 is not clamped to the default max of 100.
        alphaBar.setMax(255);
        alphaBar.setProgress(255);
        // The listener is attached after the initial progress, so that setup does not send a
        // setTextAlpha call.
        alphaBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.setTextAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        colorPickerButton = view.findViewById(R.id.btn_picker_color_text);
        colorPickerButton.setOnClickListener(new DialogClickDispatcher(this, 1));
        return view;
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) {
            listener.setTextColor(color);
        }
    }
}
