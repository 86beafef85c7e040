/*
 * Responds to a click by posting a FinishToHomeTask on the Subscriptions activity's handler,
 * delayed by 2000 milliseconds.
 */
package subscription;

import android.view.View;

import ir.syroza.inappbilling.Subscriptions;

public final class ExitClickListener implements View.OnClickListener {
    public final Subscriptions activity;
    public ExitClickListener(Subscriptions subscriptions) {
        activity = subscriptions;
    }
    @Override
    public final void onClick(View it) {
        activity.handler.postDelayed(new FinishToHomeTask(activity), 2000L);
    }
}
