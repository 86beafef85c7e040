/*
 * Fakes a running CreateVideoService by listing it among the shadow ActivityManager's running
 * services. It then creates MainHomeApplication and checks that home starts MainProgressCreate and
 * is finishing.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ir.brideren.photovideomaker.v1.slideshowcreator.service.CreateVideoService;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.MainProgressCreate;

@RunWith(RobolectricTestRunner.class)
public class HomeOpensExportProgressTest {

    /** J20: while the encoder runs, home hands over to the progress screen and closes. */
    @Test
    public void homeOpensTheProgressScreenWhileAnExportRuns() {
        MyApplication app = MyApplication.instance;
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CreateVideoService.class);
        // Only the component is filled in on the service info, so home must find the export by
        // that component alone.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));

        // Only create() runs, not the full setup, so the handover must happen during onCreate.
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).create().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MainProgressCreate.class.getName(), next.getComponent().getClassName());
        // isFinishing shows home called finish instead of staying behind the progress screen.
        assertTrue(home.isFinishing());
    }
}
