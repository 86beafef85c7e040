/*
 * Turns FFmpeg statistics into a percentage of the expected video length. It shows that percentage
 * on the service's progress notification, id 1201, and posts a ProgressUiUpdater to the main
 * thread so the progress screen follows.
 */
package slideshow.encode;

import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;

import java.math.BigDecimal;

public final class EncodeProgressListener implements StatisticsCallback {

    public final CreateVideoService service;

    public EncodeProgressListener(CreateVideoService service) {
        this.service = service;
    }

    @Override
    public final void apply(Statistics stats) {
        // Statistics with no positive time carry no progress, so they are skipped.
        if (stats == null) {
            return;
        }
        int time = stats.getTime();
        if (time <= 0) {
            return;
        }
        // The cast binds before the multiply, so the duration is cut to whole seconds and then
        // turned into milliseconds to match the statistics time.
        int videoDuration = (int) this.service.videoDurationSeconds * 1000;
        BigDecimal t = new BigDecimal(time);
        BigDecimal v = new BigDecimal(videoDuration);
        // Rounds half up to a whole percent. For example, 15000 ms of a 30 s video gives 1500000 /
        // 30000 = 50.
        String progressString = t.multiply(new BigDecimal(100)).divide(v, 0, BigDecimal.ROUND_HALF_UP).toString();
        CreateVideoService service = this.service;
        float progressValue = Float.parseFloat(progressString);
        NotificationCompat.Builder notBuilder = service.notificationBuilder;
        notBuilder.setProgress(100, (int) progressValue, false);
        service.notificationManager.notify(1201, notBuilder.build());
        new Handler(Looper.getMainLooper()).post(new ProgressUiUpdater(service, progressValue));
    }
}
