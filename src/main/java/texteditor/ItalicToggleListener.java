/*
 * Mirror of BoldToggleListener for the italic button: on each flip it reads the bold button and
 * sends the same combined code, 1 both on, 2 bold only, 3 italic only, 4 neither, to the font
 * callback if one is set.
 */
package texteditor;

import android.widget.CompoundButton;

public final class ItalicToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FormatTextFragment owner;

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


        if (owner.listener != null) {

            if (isChecked) {

                if (owner.boldButton.isChecked()) {
                    owner.listener.onTextStyleChanged(1);
                } else if (!owner.boldButton.isChecked()) {
                    owner.listener.onTextStyleChanged(3);
                }
            } else if (owner.boldButton.isChecked()) {
                owner.listener.onTextStyleChanged(2);
            } else if (!owner.boldButton.isChecked()) {
                owner.listener.onTextStyleChanged(4);
            }
        }
    }

    public ItalicToggleListener(FormatTextFragment formatTextFragment) {
        owner = formatTextFragment;
    }
}
