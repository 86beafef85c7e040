/*
 * Dexter error callback for the folder permission request. Any request error, whatever its kind,
 * shows a short fixed toast through the owning click listener's app context and is otherwise
 * ignored.
 */
package app.dialogs;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class FolderPermissionErrorListener implements PermissionRequestErrorListener {
    public final FolderPermissionClickListener owner;

    public FolderPermissionErrorListener(FolderPermissionClickListener folderPermissionClickListener) {
        this.owner = folderPermissionClickListener;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.owner.app, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
