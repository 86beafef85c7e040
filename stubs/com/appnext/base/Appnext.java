// Stand-in for the Appnext ad SDK (an ad service that no Maven Central package serves): plain, a load reports no fill.
package com.appnext.base;

import android.content.Context;

public final class Appnext {
    private Appnext() {
    }

    public static void init(Context context) {
    }
}
