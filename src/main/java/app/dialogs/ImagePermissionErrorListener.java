/*
 * Dexter error callback for the image permission request. Every DexterError, whatever its type,
 * becomes the same short toast shown with the owning click listener's app context.
 */
package app.dialogs;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class ImagePermissionErrorListener implements PermissionRequestErrorListener {
    public final PickImagePermissionClickListener owner;

    public ImagePermissionErrorListener(PickImagePermissionClickListener pickImagePermissionClickListener) {
        this.owner = pickImagePermissionClickListener;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.owner.app, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
