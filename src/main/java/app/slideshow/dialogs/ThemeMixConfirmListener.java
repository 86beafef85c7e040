/*
 * Confirm handler that switches the video to the mix theme at position in the adapter's mixThemes
 * list. Unless that theme's name already equals app.defaultTheme (ignoring case), it deletes
 * cached mix theme files and clears app.pathList. It then fills the app's themes from a THEME_MIX
 * ObjectThemeForVideo, records the name, and refreshes the activity preview and the adapter.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;

/**
 * Mix 主题确认监听器
 * 点击确定后应用 Mix 主题
 */
public final class ThemeMixConfirmListener implements DialogInterface.OnClickListener {

    public final ThemePickerAdapter adapter;
    public final int position;

    public ThemeMixConfirmListener(ThemePickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        // 如果主题没有变化，不重新应用
        if (adapter.app.defaultTheme.equalsIgnoreCase(
                adapter.mixThemes.get(position).getTheme().toString())) {
            return;
        }

        // 清理旧主题缓存
        adapter.deleteCachedFileAsync("THEME_MIX");
        adapter.app.pathList.clear();

        // 应用新主题
        ObjectThemeForVideo objectThemeForVideo = new ObjectThemeForVideo();
        objectThemeForVideo.type = ObjectThemeForVideo.TypeTheme.THEME_MIX;
        objectThemeForVideo.themeMix = adapter.mixThemes.get(position);

        adapter.app.fillThemes(objectThemeForVideo);
        // The name is recorded after fillThemes, so during that call app.defaultTheme still holds
        // the previous theme's name.
        adapter.app.defaultTheme = adapter.mixThemes.get(position).getTheme().toString();

        // 刷新预览
        adapter.activity.refreshPreview();
        adapter.refreshState();
    }
}
