/*
 * Runs one of two deferred actions picked by kind: 0 reports BillingConstants.TIMEOUT to a
 * ColorPickedListener target, and any other value runs the target as a Runnable.
 */
package billing;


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
        // The target's type must match kind; a mismatch fails with ClassCastException, and a null
        // Runnable target fails at requireNonNull.
        switch(this.kind) {
            case 0: {
                ((pickers.ColorPickedListener)this.target).onResult(BillingConstants.TIMEOUT);
                break;
            }
            default: {
                Runnable task = (Runnable)this.target;
                Thread.currentThread();
                Objects.requireNonNull(task);
                ((Runnable)this.target).run();
                break;
            }
        }

    }
}
