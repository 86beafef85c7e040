/*
 * Click handler for a dialog button: it refreshes the owning adapter's state first, then dismisses
 * the given dialog.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
	public final TextEditorAdapter owner;
	public final Dialog dialog;

	public DismissClickListener(TextEditorAdapter parent, Dialog dialogView) {
		owner = parent;
		dialog = dialogView;
	}

	@Override
	public final void onClick(View view) {
		owner.refreshState();
		dialog.dismiss();
	}
}
