// Stand-in for Google Mobile Ads (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    public static final AdSize SMART_BANNER = new AdSize(-2);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int dp = height;
        if (height == -2) {
            float screenDp = context.getResources().getDisplayMetrics().heightPixels / density;
            dp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        }
        return Math.round(dp * density);
    }
}
