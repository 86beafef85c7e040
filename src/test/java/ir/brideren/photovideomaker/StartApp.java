package ir.brideren.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The start command (README): runs the app under Robolectric as Android would. Robolectric creates the
 * manifest's application; the user allows the permissions that the manifest asks for; this starts the launcher activity, then every activity the app itself starts,
 * lets the app's own background work and timers run until it rests, prints the activities reached and
 * writes a PNG of each screen under target/screens/. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int count = 0;
        while (next != null && count < 20) {
            ComponentName component = next.getComponent();
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            count++;
            System.out.println("Reached: " + type.getName());
            next = settle(app);
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(new File(screens, count + "-" + type.getSimpleName() + ".png"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    /** Runs the main looper and lets background threads work until an activity is started or all rests. */
    private static Intent settle(Application app) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        for (int quiet = 0, i = 0; quiet < 20 && i < 600; i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent started = shadow.getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Intent service = shadow.getNextStartedService();
            if (service != null) {
                System.out.println("Service started: " + service.getComponent());
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
        return null;
    }
}
