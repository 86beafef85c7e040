package appstate;

import android.content.Context;

/** The ad-free check: true only once a purchase's consume answered OK (pickers.ColorPickedListener records it). */
public final class AppStateChecker {
    public static boolean isAdsDisabled(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI", 0).getBoolean("RemoveAds", false);
    }
}
