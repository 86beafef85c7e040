package billing;

import com.google.android.gms.ads.internal.util.zzb;

import java.util.Objects;

public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public CallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ((colorpicker.ColorPickedListener)this.target).onResult(BillingConstants.FALLBACK_RESULT);
                break;
            }
            default: {
                zzb task = (zzb)this.target;
                Thread.currentThread();
                Objects.requireNonNull(task);
                ((zzb)this.target).zza();
                break;
            }
        }

    }
}
