/*
 * Appnext load callback that ignores its arguments; showInterstitialThenStart sets it after
 * showing an ad.
 */
package app.ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AppnextLoadedCallback
        implements OnAdLoaded {

    public void adLoaded(String string, AppnextAdCreativeType appnextAdCreativeType) {
    }

}
