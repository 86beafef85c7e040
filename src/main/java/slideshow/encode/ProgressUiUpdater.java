/*
 * Main-thread step between EncodeProgressListener and EncodingProgressRunnable: it passes an
 * encoding percentage on to the registered progress screen, if there is one.
 */
package slideshow.encode;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;

import progress.ProgressScreen;

public final class ProgressUiUpdater implements Runnable {

    public final CreateVideoService service;
    public final float progress;

    public ProgressUiUpdater(CreateVideoService service, float progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public final void run() {
        ProgressScreen progressScreen = MyApplication.progressScreen;
        if (progressScreen != null) {
            // The registered screen must be a MainProgressCreate; any other ProgressScreen type
            // makes this cast throw.
            MainProgressCreate mainProgressCreate = (MainProgressCreate) progressScreen;
            // Skips the update while the static preparing view is null, since
            // EncodingProgressRunnable uses it.
            if (MainProgressCreate.preparingProgressView != null) {
                mainProgressCreate.runOnUiThread(new EncodingProgressRunnable(mainProgressCreate, progress));
            }
        }
    }
}
