/*
 * Dialog whose content is built in code rather than from an XML layout: a message above an exit
 * button and a stay button in a vertical LinearLayout.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DismissOrFinishListener;

import ir.brideren.photovideomaker.R;

// Asked on the editors' back key: leave the editor (its work is dropped) or stay.
public class PromoDialog extends Dialog {
    public PromoDialog(Activity activity) {
        super(activity);
        TextView message = new TextView(activity);
        message.setText(R.string.label_exit_editor);
        // Padding values are pixels, not dp, so the spacing shrinks on denser screens.
        message.setPadding(48, 48, 48, 24);
        Button exit = new Button(activity);
        exit.setText(R.string.dialog_button_exit);
        exit.setOnClickListener(v -> {
            // The dialog is dismissed before the activity finishes, so the window is gone first.
            dismiss();
            activity.finish();
        });
        Button stay = new Button(activity);
        stay.setText(android.R.string.cancel);
        stay.setOnClickListener(new DismissOrFinishListener(this, 1));
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(message);
        layout.addView(exit);
        layout.addView(stay);
        setContentView(layout);
    }
}
