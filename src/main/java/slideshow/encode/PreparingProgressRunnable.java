/*
 * Updates the progress screen during the preparing stage. It shows the progress as a whole percent
 * on the text and on the preparing bar, and writes a status line with the page count and the name
 * of the file being worked on.
 */
package slideshow.encode;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;

public final class PreparingProgressRunnable implements Runnable {

    public final MainProgressCreate activity;
    public final float progress;

    public PreparingProgressRunnable(MainProgressCreate activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MainProgressCreate activity = this.activity;
        float f = progress;
        // The cast cuts off the fraction, so 42.9 shows as 42%.
        int per = (int) f;
        MainProgressCreate.progressText.setText(activity.getString(R.string.preparing2) + String.format("  %02d%%", new Object[]{Integer.valueOf(per)}));
        MainProgressCreate.preparingProgressView.setProgressInternal(((float) per) / 100.0F);
        String str = activity.project.currentPath;
        if (str != null) {
            // Keeps the part after the last slash; if there is no slash, lastIndexOf gives -1 and
            // the whole path is kept.
            str = str.substring(str.lastIndexOf("/") + 1);
        } else {
            str = "NA";
        }
        // The line reads as the preparing text, then (pageIndex/imageCount), then the second text
        // and the file name.
        String msg = activity.getString(R.string.preparing) + " (" + activity.project.pageIndex + "/" + activity.project.imageCount + ") " + activity.getString(R.string.preparing1) + str;
        MainProgressCreate.statusText.setText(msg);
    }
}
