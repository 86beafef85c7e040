/*
 * Asks for confirmation before deleting one entry from the shared MyApplication.musicList. Only
 * the dialog's positive button removes the entry and refreshes the TextEditorAdapter.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

public final class DeleteClickListener implements View.OnClickListener {
	public final TextEditorAdapter owner;
	public final int index;

	public DeleteClickListener(TextEditorAdapter parent, int position) {
		owner = parent;
		index = position;
	}

	@Override
	public final void onClick(View v) {
		TextEditorAdapter adapter = owner;
		// The index is fixed when the listener is built. If the list changes before the user
		// confirms, the removal hits whatever entry now sits at that index.
		int musicPosition = index;
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.dialog);
		builder.setTitle(com.trinity.R.string.app_name);
		String message = adapter.activity.getString(R.string.str_wr_delete_context_text);
		builder.setMessage(message);
		builder.setPositiveButton(adapter.activity.getString(R.string.str_wr_context_text_button_delete), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int whichButton) {
				MyApplication.musicList.remove(musicPosition);
				adapter.refreshItems();
			}
		});
		// A null listener means "back" only closes the dialog and leaves the list untouched.
		builder.setNegativeButton(adapter.activity.getText(R.string.str_wr_context_text_button_back), null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
