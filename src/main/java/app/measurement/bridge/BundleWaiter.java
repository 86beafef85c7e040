/*
 * One-shot result slot: a binder thread stores the Bundle through setBundle while a caller blocks
 * in waitForBundle, and both synchronize on bundleRef.
 */
package app.measurement.bridge;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleWaiter extends BundleReceiverBase {
    public final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
    public boolean bundleSet;

    /**
     * Returns the value under key "r" cast to clazz, or null when the bundle or the value is
     * missing. A value of the wrong type rethrows the ClassCastException.
     */
    public static final <T> T getTypedBundleValue(Bundle arg, Class<T> clazz) {
        Object value = null;
        if (arg != null) {
            value = arg.get("r");
        }
        if (value == null) {
            return null;
        } else {
            try {
                return clazz.cast(value);
            } catch (ClassCastException e) {
                String.format("Unexpected object type. Expected, Received: %s, %s", clazz.getCanonicalName(), value.getClass().getCanonicalName());
                throw e;
            }
        }
    }

    public BundleWaiter() {
    }

    public final void setBundle(Bundle arg) {
        synchronized (bundleRef) {
            try {
                bundleRef.set(arg);
                // bundleSet lets a waitForBundle that starts after the result arrived return
                // without waiting.
                bundleSet = true;
            } finally {
                bundleRef.notify();
            }
        }
    }

    public final Bundle waitForBundle(long timeoutMillis) {
        synchronized (bundleRef) {
            if (!bundleSet) {
                try {
                    // wait releases the lock until a notify or the timeout. After a timeout with
                    // nothing set, the method returns null, and a timeout of 0 waits with no
                    // limit.
                    bundleRef.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return bundleRef.get();
        }
    }

    public final String waitForString(long timeoutMs) {
        return getTypedBundleValue(waitForBundle(timeoutMs), String.class);
    }
}
