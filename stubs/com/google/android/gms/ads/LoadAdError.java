// Stand-in for Google Mobile Ads (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
