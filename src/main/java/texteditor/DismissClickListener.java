/*
 * Dialog click handler that does nothing; one shared instance serves every use.
 */
package texteditor;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
