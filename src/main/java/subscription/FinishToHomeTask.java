/*
 * Starts MainHomeApplication with the extra "from" set to "0", then finishes the Subscriptions
 * activity so it leaves the back stack.
 */
package subscription;

import android.content.Intent;

import ir.brideren.photovideomaker.MainHomeApplication;
import ir.syroza.inappbilling.Subscriptions;

public final class FinishToHomeTask implements Runnable {
    public final Subscriptions activity;
    public FinishToHomeTask(Subscriptions activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.startActivity(new Intent(activity.getApplicationContext(), MainHomeApplication.class).putExtra("from", "0"));
        activity.finish();
    }
}
