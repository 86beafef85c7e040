/*
 * Dexter error callback for the song edit permission request; any error only shows a short fixed
 * toast using the owning click listener's app context.
 */
package app.dialogs;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public final class SongPermissionErrorListener implements PermissionRequestErrorListener {
    public final SongEditPermissionClickListener owner;

    public SongPermissionErrorListener(SongEditPermissionClickListener songEditPermissionClickListener) {
        this.owner = songEditPermissionClickListener;
    }

    @Override
    public final void onError(DexterError dexterError) {
        Toast.makeText(this.owner.app, "Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
