/*
 * AdMob listener that sets the given FrameLayout to GONE when an ad fails to load, so the slot
 * takes no space. It also formats the error's domain, code and message into a string. Other events
 * keep the AdListener defaults; loadNativeAd passes it the native ad frame.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class HideOnFailAdListener
        extends AdListener {

    public final FrameLayout layout;

    public HideOnFailAdListener(FrameLayout frameLayout) {
        this.layout = frameLayout;
    }

    public void onAdFailedToLoad(LoadAdError adError) {

        this.layout.setVisibility(View.GONE);
        String error = String.format(
                "domain: %s, code: %d, message: %s",
                adError.getDomain(),
                adError.getCode(),
                adError.getMessage());
    }
}
