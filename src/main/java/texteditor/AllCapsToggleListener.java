/*
 * Turns the all-caps toggle into a text-style code for the fragment's font callback: 5 when
 * switched on, 6 when off. Nothing is sent while the fragment has no callback.
 */
package texteditor;

import android.widget.CompoundButton;

import callbacks.FontCallback;

public final class AllCapsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FormatTextFragment owner;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FontCallback fontCallback = owner.listener;
        if (fontCallback != null) {
            if (isChecked) {
                fontCallback.onTextStyleChanged(5);
            } else {
                fontCallback.onTextStyleChanged(6);
            }
        }
    }

    public AllCapsToggleListener(FormatTextFragment formatTextFragment) {
        owner = formatTextFragment;
    }
}
