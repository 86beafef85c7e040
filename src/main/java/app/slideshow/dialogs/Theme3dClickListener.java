/*
 * Handles a tap on a 3D theme in the same way as the 2D listener, using threeDThemes and the
 * THEME_3D type. In edit mode, a mixed selection asks for confirmation through
 * Theme3dConfirmListener. Otherwise it clears the "THEME_3D" cache and the path list, sets the
 * default and refills the themes. Outside edit mode it applies the theme to the current image
 * through ThemeApplier once MyApplication.isRenderDone is true; otherwise it shows a toast.
 */
package app.slideshow.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.ThemeApplier;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;

import java.util.Objects;

public final class Theme3dClickListener implements View.OnClickListener {
	public final ThemePickerAdapter picker;
	public final int position;

	public Theme3dClickListener(ThemePickerAdapter adapter, int pos) {
		picker = adapter;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		ThemePickerAdapter adapter = picker;
		int pos = position;
		if (picker.isEditMode) {
			// A mixed selection needs confirmation, and cancelling goes to
			// CancelAlertClickListener.
			boolean isMixTheme = adapter.hasMixedSelection();
			if (isMixTheme) {
				AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
				builder.setMessage(adapter.activity.getString(R.string.change_all_defaul_theme_video));
				builder.setCancelable(true);
				builder.setPositiveButton(adapter.activity.getString(R.string.str_apply), new Theme3dConfirmListener(adapter, pos));
				builder.setNegativeButton(adapter.activity.getString(R.string.cancel), new CancelAlertClickListener());
				AlertDialog dialog = builder.create();
				dialog.show();
			} else {
				// The theme is applied only when it differs from the current default, ignoring
				// case.
				if (!adapter.app.defaultTheme.equalsIgnoreCase(adapter.threeDThemes.get(pos).getTheme().toString())) {
					adapter.deleteCachedFileAsync("THEME_3D");
					adapter.app.pathList.clear();
					ObjectThemeForVideo themeObjectForVideo = new ObjectThemeForVideo();
					themeObjectForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_3D;
					themeObjectForVideo.theme3D = adapter.threeDThemes.get(pos);
					// As in the 2D path, the default is set before fillThemes.
					adapter.app.defaultTheme = adapter.threeDThemes.get(pos).getTheme().toString();
					adapter.app.fillThemes(themeObjectForVideo);
					adapter.activity.refreshPreview();
					adapter.refreshState();
				}
			}
		} else {
			// While rendering is still running, the tap only shows a toast.
			boolean isTrueRequest = MyApplication.isRenderDone;
			if (isTrueRequest) {
				// The single-image branch is compared against defaultSingleTheme, not the project
				// default.
				if (!adapter.app.defaultSingleTheme.equalsIgnoreCase(adapter.threeDThemes.get(pos).getTheme().toString())) {
					// Without a current image the tap silently does nothing.
					if (adapter.app.currentImage != null) {
						// The selection is recorded and the adapter refreshed before the theme is
						// applied.
						adapter.app.defaultSingleTheme = adapter.threeDThemes.get(pos).getTheme().toString();
						adapter.refreshState();
						Objects.requireNonNull(adapter.app.currentImage);
						ObjectThemeForVideo themeObjectForVideo = new ObjectThemeForVideo();
						themeObjectForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_3D;
						themeObjectForVideo.theme3D = adapter.threeDThemes.get(pos);
						new ThemeApplier(adapter.activity, themeObjectForVideo).apply();
					}
				}
			} else {
				Toast.makeText(adapter.activity, adapter.activity.getString(R.string.change_theme_too_quikly), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
