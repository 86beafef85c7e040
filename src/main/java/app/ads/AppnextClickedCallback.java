/*
 * Appnext click callback with an empty body, attached when an interstitial is shown.
 */
package app.ads;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppnextClickedCallback
        implements OnAdClicked {


    public void adClicked() {
    }

}
