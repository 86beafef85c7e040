/*
 * Shows encoding progress on the progress screen's shared static views. It maps the encoder's
 * 0..100 value onto the upper part of the overall bar and replaces the preparing bar with the
 * encoding bar.
 */
package slideshow.encode;

import android.content.Context;
import android.view.View;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;

public final class EncodingProgressRunnable implements Runnable {

    public final MainProgressCreate activity;
    public final float progress;

    public EncodingProgressRunnable(MainProgressCreate activity, float progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Context context = activity;
        // Encoding covers the 25%..100% range of the overall progress
        int per = (int) (((progress * 75.0F) / 100.0F) + 25.0F);
        // %02d pads single digits to two places, and the text ends in, for example, "  62%".
        MainProgressCreate.progressText.setText(context.getString(R.string.preparing3) + String.format("  %02d%%", new Object[]{Integer.valueOf(per)}));
        MainProgressCreate.encodingProgressView.setProgressInternal(((float) per) / 100.0F);
        MainProgressCreate.preparingProgressView.setVisibility(View.INVISIBLE);
        MainProgressCreate.encodingProgressView.setVisibility(View.VISIBLE);
        MainProgressCreate.statusText.setText(context.getString(R.string.preparing4));
    }
}
