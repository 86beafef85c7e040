/*
 * Robolectric tests that start the splash activity, pump the main looper until the splash starts
 * another activity or finishes, and then check the lists it leaves in the static ConfigValues. The
 * first test also passes the intent the splash started to the permission activity, with the
 * permissions already granted, and checks that it goes on to home. The second test starts the
 * splash twice in one JVM, so list sizes that stay the same show that each run replaces the lists
 * instead of adding to them.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import ir.syroza.checkpermissions.PermissionActivity;
import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MainSplashTest {

    /** J1: the splash loads the frame/filter/effect lists, skips the unfilled app-open ad and hands over through the permission screen to home. */
    @Test
    public void splashLoadsTheListsAndReachesHome() throws Exception {
        MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
        Intent next = null;
        // Polls up to 200 times, 50 ms apart (about 10 s). Sleeping lets the splash's off-thread
        // work post back, and idling runs what it posted. If nothing starts in time, next stays
        // null and the assertion below throws a NullPointerException.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // 98 frames in all, written as the sum of three groups of 20, 28 and 50.
        assertEquals(20 + 28 + 50, ConfigValues.frames.size());
        assertEquals(50, ConfigValues.filters.size());
        assertEquals(4, ConfigValues.effect2Themes.size());

        // These are granted before the activity is built, so during setup it finds them held and
        // the next activity it starts is home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        assertEquals(MainHomeApplication.class.getName(), shadowOf(permissions).getNextStartedActivity().getComponent().getClassName());
    }

    /** J1: a splash shown again builds each list anew, and the filters point at the filter images. */
    @Test
    public void splashShownAgainKeepsOneEntryEach() throws Exception {
        for (int run = 0; run < 2; run++) {
            MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
            // Waits on isFinishing rather than on a started intent, because each run's intent is
            // left unread.
            for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(4, ConfigValues.effect2Themes.size());
        assertEquals(50, ConfigValues.filters.size());
        // The first filter's file must sit directly in StoragePaths.tempFilterDir.
        assertEquals(StoragePaths.tempFilterDir, new File(ConfigValues.filters.get(0).path).getParentFile());
    }
}
