/*
 * Confirm handler that switches the video to the 3D theme at position in the adapter's
 * threeDThemes list. Unless that theme's name already equals app.defaultTheme (ignoring case), it
 * deletes cached 3D theme files and clears app.pathList. It then records the name, fills the app's
 * themes from a THEME_3D ObjectThemeForVideo, and refreshes the activity preview and the adapter.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;

/**
 * 3D 主题确认监听器
 * 点击确定后应用 3D 主题
 */
public final class Theme3dConfirmListener implements DialogInterface.OnClickListener {

    public final ThemePickerAdapter adapter;
    public final int position;

    public Theme3dConfirmListener(ThemePickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // 如果主题没有变化，不重新应用
        if (adapter.app.defaultTheme.equalsIgnoreCase(
                adapter.threeDThemes.get(position).getTheme().toString())) {
            return;
        }

        // 清理旧主题缓存
        adapter.deleteCachedFileAsync("THEME_3D");
        adapter.app.pathList.clear();

        // 应用新主题
        ObjectThemeForVideo objectThemeForVideo = new ObjectThemeForVideo();
        objectThemeForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_3D;
        objectThemeForVideo.theme3D = adapter.threeDThemes.get(position);

        adapter.app.defaultTheme = adapter.threeDThemes.get(position).getTheme().toString();
        adapter.app.fillThemes(objectThemeForVideo);

        // 刷新预览
        adapter.activity.refreshPreview();
        adapter.refreshState();
    }
}
