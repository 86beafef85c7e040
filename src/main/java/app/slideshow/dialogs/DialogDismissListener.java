/*
 * Refreshes the TextEditorAdapter's state whenever its dialog is dismissed, whether by a button or
 * by cancelling.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final TextEditorAdapter owner;

	public DialogDismissListener(TextEditorAdapter parent) {
		owner = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		owner.refreshState();
	}
}
