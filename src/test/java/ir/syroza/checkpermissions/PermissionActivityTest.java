/*
 * Tests PermissionActivity's startup request: it must ask for four permissions with request code
 * 100. A full grant opens MainHomeApplication and finishes the screen. If CAMERA is denied while a
 * rationale is allowed, a dialog appears: its positive button re-requests CAMERA alone, and its
 * negative button closes the screen.
 */
package ir.syroza.checkpermissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ir.brideren.photovideomaker.MainHomeApplication;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * Short names for the platform's grant and denial codes used in the result arrays.
     */
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /** J6: the four permissions are asked for; granting them all goes on to home. */
    @Test
    public void grantingAllGoesHome() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(4, request.requestedPermissions.length);

        // The results array has one entry per requested permission, in the same order.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{GRANTED, GRANTED, GRANTED, GRANTED});
        assertEquals(MainHomeApplication.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** J6: a denial that allows a rationale asks again; OK requests the denied one again, Cancel closes the screen. */
    @Test
    public void denialWithRationaleAsksAgain() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Three permissions are granted at application level, so the test expects the repeat
        // request to name only CAMERA.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Each result is matched to the asked array by position, so the test does not depend on
        // the order the activity asks in.
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = Manifest.permission.CAMERA.equals(asked[i]) ? DENIED : GRANTED;
        }
        activity.onRequestPermissionsResult(100, asked, results);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The negative button is clicked on the same dialog after the positive one, checking that
        // Cancel still closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
