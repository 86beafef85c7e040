/*
 * Receives a loaded native ad, stores it on the shared AdsManager in place of any earlier ad, and
 * makes the host frame visible. Only the frame's visibility changes here; the ad itself is not put
 * into the frame.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsManager manager;
    public final Activity activity;
    public final FrameLayout frame;

    public NativeAdLoadedListener(AdsManager manager, Activity activity, FrameLayout frame) {
        this.manager = manager;
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        manager.nativeAd = nativeAd;
        frame.setVisibility(View.VISIBLE);
    }
}
