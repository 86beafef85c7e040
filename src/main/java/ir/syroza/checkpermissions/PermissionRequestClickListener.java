/*
 * Dialog button handler that re-requests a stored list of permissions through PermissionChecker,
 * so the result returns to the activity's onRequestPermissionsResult under code 100.
 */
package ir.syroza.checkpermissions;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final List<String> permissions;

    public PermissionRequestClickListener(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public final void onClick(DialogInterface dialogInterface, int i) {
        // PermissionChecker skips any entry that is already granted by now, so only still-missing
        // permissions are asked for again.
        PermissionChecker.checkAndRequestPermissions(activity, permissions.toArray(new String[permissions.size()]));
    }
}
