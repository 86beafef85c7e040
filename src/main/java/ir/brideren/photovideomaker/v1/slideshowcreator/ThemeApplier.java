/*
 * Writes the chosen theme into app.themeList at the current image's index and onto currentImage.
 * It then refills the demo lists with that theme and the two images at index and index+1, resets
 * the playback and render flags, and enqueues ImageCreatorService. Finally it restarts
 * activity.progressUpdater on the playback handler from image 0.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator;

import android.content.Intent;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;
import app.media.ImageItem;

/**
 * Sets the theme of the transition after the image the user tapped and renders that one
 * transition (two images with no still frames) as a demo in the single-theme player.
 */
public final class ThemeApplier {
    public final PreviewActivity activity;
    public final ObjectThemeForVideo theme;

    public ThemeApplier(PreviewActivity activity, ObjectThemeForVideo theme) {
        this.activity = activity;
        this.theme = theme;
    }

    public final void apply() {
        MyApplication app = activity.app;
        int index = app.currentImage.index;
        app.themeList.set(index, theme);
        app.currentImage.theme = theme;

        app.demoThemes.clear();
        app.demoImages.clear();
        // Runs exactly twice, reading images index and index+1, so the current image must not be
        // the last one in imageList.
        for (int i = index; i <= index + 1; i++) {
            app.demoThemes.add(theme);
            ImageItem item = new ImageItem();
            item.path = MyApplication.imageList.get(i).path;
            app.demoImages.add(item);
        }

        MyApplication.isPlaying = true;
        MyApplication.isRenderDone = false;
        MyApplication.renderThemeDemo = true;
        ImageCreatorService.isDone = false;
        ImageCreatorService.enqueueWork(activity, new Intent(activity, ImageCreatorService.class));

        activity.imageIndex = 0;
        activity.progressUpdater.stopped = false;
        // Removing before posting keeps only one progressUpdater queued when apply runs again
        // during playback.
        activity.playbackHandler.removeCallbacks(activity.progressUpdater);
        activity.playbackHandler.post(activity.progressUpdater);
    }
}
