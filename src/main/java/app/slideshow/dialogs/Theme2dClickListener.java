/*
 * Handles a tap on a 2D theme. In edit mode, a mixed selection first asks for confirmation through
 * ConfirmTheme2dListener. Otherwise the theme is applied directly as the project default, with the
 * same steps that listener uses. Outside edit mode the theme goes to the current image only, and
 * only after rendering is done; otherwise a toast tells the user to slow down.
 */
package app.slideshow.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.ThemeApplier;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;

public final class Theme2dClickListener implements View.OnClickListener {
	public final ThemePickerAdapter picker;
	public final int position;

	public Theme2dClickListener(ThemePickerAdapter adapter, int pos) {
		picker = adapter;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		ThemePickerAdapter adapter = picker;
		int pos = position;
		if (picker.isEditMode) {
			// When the selection is mixed, the change waits for the user to press apply.
			boolean isMixTheme = adapter.hasMixedSelection();
			if (isMixTheme) {
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
				builder.setMessage(adapter.activity.getString(R.string.change_all_defaul_theme_video));
				builder.setCancelable(true);
				builder.setPositiveButton(adapter.activity.getString(R.string.str_apply), new ConfirmTheme2dListener(adapter, pos));
				builder.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelDialogClickListener());
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				// These steps mirror ConfirmTheme2dListener's and should be changed together with
				// it. Nothing happens if the theme is already the default, ignoring case.
				if (!adapter.app.defaultTheme.equalsIgnoreCase(adapter.twoDThemes.get(pos).getTheme().toString())) {
					adapter.deleteCachedFileAsync("THEME_2D");
					adapter.app.pathList.clear();
					ObjectThemeForVideo themeObjectForVideo = new ObjectThemeForVideo();
					themeObjectForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
					themeObjectForVideo.theme2D = adapter.twoDThemes.get(pos);
					adapter.app.defaultTheme = adapter.twoDThemes.get(pos).getTheme().toString();
					adapter.app.fillThemes(themeObjectForVideo);
					adapter.activity.refreshPreview();
					adapter.refreshState();
				}
			}
		} else {
			MyApplication app = adapter.app;
			// MyApplication.isRenderDone gates single-image changes, and a false value only shows
			// the toast below.
			boolean isTrueRequest = MyApplication.isRenderDone;

			if (isTrueRequest) {
				// The single-image default is compared separately from the project default.
				if (!app.defaultSingleTheme.equalsIgnoreCase(adapter.twoDThemes.get(pos).getTheme().toString())) {
					// Without a current image the tap silently does nothing.
					if (adapter.app.currentImage != null) {
						// The new single theme is recorded and the state refreshed before
						// ThemeApplier runs.
						adapter.app.defaultSingleTheme = adapter.twoDThemes.get(pos).getTheme().toString();
						adapter.refreshState();
						ObjectThemeForVideo themeObjectForVideo = new ObjectThemeForVideo();
						themeObjectForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
						themeObjectForVideo.theme2D = adapter.twoDThemes.get(pos);
						new ThemeApplier(adapter.activity, themeObjectForVideo).apply();
					}
				}
			} else {
				Toast.makeText(adapter.activity, adapter.activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
