/*
 * Static readers for the private "AdsNetworkAPI" preferences, each with its own default. With
 * nothing stored, ShowAds is false so ads stay off, NetworkInteral is empty so showInterstitial
 * starts activities without an ad, net2Interal is 0 so the default fallback is used, and
 * solanduocshowads is 3.
 */
package app.ads;

import android.content.Context;

public final class AdsPrefs {

    public static String getStartAppId(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getString("IdStartApp", "11");
    }
    public static int getNet2Interval(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getInt("net2Interal", 0);
    }
    public static String getNetworkInterstitial(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getString("NetworkInteral", "");
    }
    public static int getAvailableAppVersionCount(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getInt("NumberVersionAppAvailable", 0);
    }
    public static boolean isAdsShown(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getBoolean("ShowAds", false);
    }
    public static int getAdsShowInterval(Context context) {
        return context.getSharedPreferences("AdsNetworkAPI",0).getInt("solanduocshowads", 3);
    }
}
