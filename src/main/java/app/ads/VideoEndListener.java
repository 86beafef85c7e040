/*
 * Video lifecycle callback whose onVideoEnd only calls the superclass.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoEndListener
        extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
