/*
 * Appnext banner listener whose three overrides only call the superclass. AdsManager attaches one
 * to each Appnext banner.
 */
package app.ads;

import com.appnext.banners.BannerListener;
import com.appnext.core.AppnextAdCreativeType;

public final class AppnextBannerListener
        extends BannerListener {

    public void adImpression() {
        super.adImpression();
    }

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdLoaded(String string, AppnextAdCreativeType appnextAdCreativeType) {
        super.onAdLoaded(string, appnextAdCreativeType);
    }
}
