/*
 * Filters a set of permissions down to those not yet granted and requests them in one batch with
 * code 100.
 */
package ir.syroza.checkpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionChecker {

    /**
     * Returns true only when every permission is granted; an empty argument list also returns true
     * and sends no request. False means a request is pending and its answer comes through the
     * activity's onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(Activity mActivity, String... app_Permissions) {
        List<String> permissionsNeeded = new ArrayList<>();
        for (String permission : app_Permissions) {
            if (mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                permissionsNeeded.add(permission);
            }
        }
        if (!permissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(mActivity, permissionsNeeded.toArray(new String[permissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    public interface PermissionCallback {}
}
