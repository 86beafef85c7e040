/*
 * Checks that creating the application, which the Robolectric runner does before the test body,
 * sets MyApplication.instance to that application, leaves the copied asset files under dataDir,
 * and creates the StoragePaths folders. The test makes no setup calls of its own, so all of this
 * state comes from application start.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import storage.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** J1: starting the app copies the bundled effect, filter and thumb assets and makes the storage folders. */
    @Test
    public void startCopiesTheBundledAssetsAndMakesTheStorageFolders() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        assertTrue(new File(MyApplication.dataDir, "effect/assets/1.png").isFile());
        assertTrue(new File(MyApplication.dataDir, "filter/1.png").isFile());
        assertTrue(new File(MyApplication.dataDir, "thumb/1.png").isFile());
        assertTrue(StoragePaths.appRoot.isDirectory());
        assertTrue(StoragePaths.cacheDir.isDirectory());
        assertTrue(StoragePaths.tempDir.isDirectory());
    }
}
