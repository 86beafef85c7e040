/*
 * Click listener with an empty onClick; AdsMoreAdapter sets it on every row.
 */
package app.ads;

import android.view.View;

public final class NoOpClickListener
        implements View.OnClickListener {

    public void onClick(View v) {
    }
}
