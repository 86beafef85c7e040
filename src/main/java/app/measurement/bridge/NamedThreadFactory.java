/*
 * Wraps the default thread factory so each thread it creates keeps the default settings but
 * carries one fixed name.
 */
package app.measurement.bridge;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads created by the default thread factory.
 */

public final class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    public final ThreadFactory delegate = java.util.concurrent.Executors.defaultThreadFactory();

    public NamedThreadFactory() {
        super();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = delegate.newThread(runnable);
        // All threads share this name, so the name cannot tell them apart.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
