/*
 * Handler subclass whose message handling only defers to the base Handler.
 */
package ir.syroza.selectdata.activity;

import android.os.Handler;
import android.os.Message;

public final class SlideshowHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
