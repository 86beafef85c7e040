/*
 * Builds its content in code: an EditText pre-filled with the text and fully selected, and an OK
 * button. OK sends the current text to listener if one is set, then dismisses the dialog in either
 * case.
 */
package pickers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

// Edits the text of a text item; OK hands the new text to the editor.
public class OverlayDialog extends Dialog {
    public OverlayDialogListener listener;

    public OverlayDialog(Context context, String text) {
        super(context);
        EditText editText = new EditText(context);
        editText.setText(text);
        // Selecting everything means the first keystroke replaces the old text.
        editText.selectAll();
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            if (listener != null) {
                listener.setText2(editText.getText().toString());
            }
            // Dismisses even without a listener, in which case the edit is discarded.
            dismiss();
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(done);
        setContentView(layout);
    }

    public interface OverlayDialogListener {
        void setText2(String text);
    }
}
