/*
 * Builds the text-format panel and forwards each control to the FontCallback in listener: three
 * alignment buttons, bold, italic and all-caps toggles, and seek bars for text size and padding.
 * The listener is checked on every event rather than at setup, so it can be assigned before or
 * after the view is created, and events while it is null are dropped.
 */
package texteditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import callbacks.FontCallback;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.view.ToggleImageButton;

public class FormatTextFragment extends Fragment implements View.OnClickListener {
    public ImageView alignCenterButton;
    public ImageView alignLeftButton;
    public ImageView alignRightButton;
    public ToggleImageButton allCapsButton;
    public ToggleImageButton boldButton;
    public ToggleImageButton italicButton;
    public FontCallback listener;
    public SeekBar paddingBar;
    public SeekBar textSizeBar;

    /**
     * Maps alignment button ids to codes: left 1, center 2, right 3; clicks from any other view
     * are ignored.
     */
    public final void onClick(View view) {

        if (listener != null) {

            switch (view.getId()) {
                case R.id.btn_align_center:
                    listener.onAlignmentChanged(2);
                    return;
                case R.id.btn_align_left:
                    listener.onAlignmentChanged(1);
                    return;
                case R.id.btn_align_right:
                    listener.onAlignmentChanged(3);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_format, container, false);
        alignLeftButton = (ImageView) view.findViewById(R.id.btn_align_left);
        alignCenterButton = (ImageView) view.findViewById(R.id.btn_align_center);
        alignRightButton = (ImageView) view.findViewById(R.id.btn_align_right);
        // All three alignment buttons share this fragment as click handler, which tells them apart
        // by view id.
        alignLeftButton.setOnClickListener(this);
        alignRightButton.setOnClickListener(this);
        alignCenterButton.setOnClickListener(this);
        boldButton = (ToggleImageButton) view.findViewById(R.id.btn_bold);
        italicButton = (ToggleImageButton) view.findViewById(R.id.btn_italic);
        allCapsButton = (ToggleImageButton) view.findViewById(R.id.btn_all_caps);
        textSizeBar = (SeekBar) view.findViewById(R.id.seebar_text_size);
        // Text size runs 0 to 60 and starts at 15; the progress is sent as the size unchanged.
        textSizeBar.setMax(60);
        textSizeBar.setProgress(15);
        // Listeners are attached after the initial progress is set, so the starting values do not
        // reach the callback.
        textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onTextSizeChanged(progress);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        paddingBar = (SeekBar) view.findViewById(R.id.sbPadding);
        // Padding runs 0 to 100, starts at 5 and is passed through raw.
        paddingBar.setMax(100);
        paddingBar.setProgress(5);
        paddingBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onPaddingChanged(progress);
                }
            }

            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The bold and italic listeners each read the other button, so both button fields must be
        // assigned before any toggle fires; here they are set above.
        boldButton.setOnCheckedChangeListener(new BoldToggleListener(this));
        italicButton.setOnCheckedChangeListener(new ItalicToggleListener(this));
        allCapsButton.setOnCheckedChangeListener(new AllCapsToggleListener(this));
        return view;
    }
}
