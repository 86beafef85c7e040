/*
 * Sends the combined bold and italic state to the font callback whenever bold flips, reading the
 * italic button's current state. Nothing is sent when no callback is set.
 */
package texteditor;

import android.widget.CompoundButton;

public final class BoldToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FormatTextFragment owner;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (owner.listener != null) {

            // Codes: 1 both on, 2 bold only, 3 italic only, 4 neither; ItalicToggleListener uses
            // the same table.
            if (isChecked) {

                if (owner.italicButton.isChecked()) {

                    owner.listener.onTextStyleChanged(1);
                } else {
                    owner.listener.onTextStyleChanged(2);
                }
            } else if (owner.italicButton.isChecked()) {
                owner.listener.onTextStyleChanged(3);
            } else {
                owner.listener.onTextStyleChanged(4);
            }
        }
    }

    public BoldToggleListener(FormatTextFragment formatTextFragment) {
        owner = formatTextFragment;
    }
}
