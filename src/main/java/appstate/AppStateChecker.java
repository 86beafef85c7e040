package appstate;

import android.content.Context;

/** The ad-free check: true only for a paid purchase, and the app keeps no record of one, so ads stay on. */
public final class AppStateChecker {
    public static boolean isAdsDisabled(Context context) {
        return false;
    }
}
