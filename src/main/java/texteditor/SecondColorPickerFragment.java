/*
 * Builds the stroke panel and reports to the EmojiCallback in strokeListener: a horizontal swatch
 * list picks the stroke color, a picker button is wired through DialogClickDispatcher, and a seek
 * bar sets stroke width. Events are dropped while the callback is null.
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

import callbacks.EmojiCallback;

import app.handlers.DialogClickDispatcher;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;

public class SecondColorPickerFragment extends Fragment implements ColorSwatchAdapter.ColorListener {
    public RoundFrameLayout strokeColorButton;
    public EmojiCallback strokeListener;

    @Override
    public final void onColorSelected(int color) {
        if (strokeListener != null) {
            strokeListener.onStrokeColorChanged(color);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_stroke, container, false);
        RecyclerView colorList = (RecyclerView) view.findViewById(R.id.recycler_color_stroke);
        SeekBar strokeWidthBar = (SeekBar) view.findViewById(R.id.sb_stroke_width);
        strokeColorButton = (RoundFrameLayout) view.findViewById(R.id.btn_picker_color_stroke);
        // Tells RecyclerView that adapter changes cannot alter the list's size, so it can skip
        // re-measuring itself.
        colorList.setHasFixedSize(true);
        getActivity();
        colorList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        FragmentActivity activity = getActivity();
        colorList.setAdapter(new ColorSwatchAdapter(activity, this));
        strokeColorButton.setOnClickListener(new DialogClickDispatcher(this, 2));
        strokeWidthBar.setMax(200);
        // Progress is set before the listener is attached, so setup sends no width.
        strokeWidthBar.setProgress(0);
        strokeWidthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (strokeListener != null) {
                    // Integer division turns 0 to 200 into widths 0 to 20 in whole steps; 57 gives
                    // 5, and 0 to 9 all give 0.
                    strokeListener.onStrokeWidthChanged(progress / 10);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }
}
