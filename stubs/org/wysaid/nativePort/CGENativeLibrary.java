// Stand-in for wysaid CGE (a GPU image filter renderer that no Maven Central package serves): plain, filters leave the image as it is.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public final class CGENativeLibrary {
    private CGENativeLibrary() {
    }

    public static void setLoadImageCallback(LoadImageCallback callback, Object arg) {
    }

    public interface LoadImageCallback {
        Bitmap loadImage(String name, Object arg);

        void loadImageOK(Bitmap bitmap, Object arg);
    }
}
