/*
 * Appnext open callback with an empty body, set next to the other callbacks.
 */
package app.ads;

import com.appnext.core.callbacks.OnAdOpened;

public final class AppnextOpenedCallback
        implements OnAdOpened {

    public void adOpened() {

    }

}
