/*
 * Click listener whose onClick body is empty; showLocalBanner sets it on the banner container.
 */
package app.ads;

import android.view.View;

public final class AdLayoutClickListener
        implements View.OnClickListener {

    public void onClick(View v) {
    }
}
