/*
 * Click listener that closes its target according to kind. Kind 0 casts the target to
 * MainAdsFullScreen and finishes it; any other kind casts it to PromoDialog and dismisses it. The
 * target has to match the kind, or the cast throws ClassCastException when the view is clicked.
 */
package app.ads;

import android.view.View;

import ir.ellazo.MainAdsFullScreen;

import dialogs.PromoDialog;

public final class DismissOrFinishListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainAdsFullScreen) target).finish();
                break;
            default:
                ((PromoDialog) target).dismiss();
                break;
        }
    }

    public DismissOrFinishListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
