/*
 * Positive-button handler for the dialog that asks whether a 2D theme should replace a mixed
 * selection. It closes the dialog. If the chosen theme differs from the app's default theme, it
 * drops the cached "THEME_2D" files, clears the path list, makes the theme the new default and
 * refreshes the preview and the adapter.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;

public final class ConfirmTheme2dListener implements DialogInterface.OnClickListener {
	public final ThemePickerAdapter picker;
	public final int position;

	public ConfirmTheme2dListener(ThemePickerAdapter adapter, int pos) {
		picker = adapter;
		position = pos;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		// The dialog is cancelled before the check, so it closes even when the theme is already
		// the default and nothing else happens.
		dialog.cancel();
		ThemePickerAdapter adapter = picker;
		int pos = position;
		// The names are compared ignoring case, so a theme whose name differs only in case counts
		// as unchanged.
		if (!adapter.app.defaultTheme.equalsIgnoreCase(adapter.twoDThemes.get(pos).getTheme().toString())) {
			adapter.deleteCachedFileAsync("THEME_2D");
			adapter.app.pathList.clear();
			ObjectThemeForVideo themeObjectForVideo = new ObjectThemeForVideo();
			themeObjectForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
			themeObjectForVideo.theme2D = adapter.twoDThemes.get(pos);
			// The default theme is recorded before fillThemes runs with the new THEME_2D object.
			adapter.app.defaultTheme = adapter.twoDThemes.get(pos).getTheme().toString();
			adapter.app.fillThemes(themeObjectForVideo);
			adapter.activity.refreshPreview();
			adapter.refreshState();
		}
	}
}
