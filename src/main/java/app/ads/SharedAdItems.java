/*
 * Process-wide static AdItem list, read by local banners and AdsMoreAdapter.
 */
package app.ads;

import java.util.ArrayList;

public final class SharedAdItems {
    public static ArrayList<AdItem> items = new ArrayList<>();
}
