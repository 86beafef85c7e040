/*
 * Calls delete on StoragePaths.cacheDir from a separate thread once started.
 */
package app.slideshow.dialogs;

import storage.StoragePaths;

public final class DeleteCacheThread extends Thread {
    public DeleteCacheThread(final String filename) {
    }

    @Override
    public final void run() {
        StoragePaths.cacheDir.delete();
    }
}
