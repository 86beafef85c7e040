package app.controllers;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

/**
 * Hands a tapped filter preset of the preview's list back to the task that built the list.
 */
public final class ActivityController {
    public final PreviewActivity.FilterLoadTask callback;

    public ActivityController(PreviewActivity.FilterLoadTask filterLoadTask) {
        this.callback = filterLoadTask;
    }
}
