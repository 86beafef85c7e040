package ir.brideren.photovideomaker.v1.photoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

// An image button that stays on or off; a tap toggles it and tells its OnCheckedChangeListener.
public class ToggleImageButton extends CompoundButton {
    public ToggleImageButton(Context context) {
        super(context);
    }

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
