/*
 * Checks with Robolectric that saving an editor whose view was never laid out ends in the failure
 * callback. A real activity hosts the view, the editor is built from it, and SaveRunnable runs
 * inline on the test thread with default save settings.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoEditorTest {

    /** A picture that was never laid out has nothing to draw: the listener hears of the failure. */
    @Test
    public void savingAnEmptyEditorReportsTheFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditorView view = new PhotoEditorView(activity);
        PhotoEditor editor = new PhotoEditor(new PhotoEditor.Builder(activity, view));
        // A one-slot array lets the anonymous listener record the exception, because a captured
        // local must be effectively final.
        Exception[] failure = {null};
        new SaveRunnable(editor, new SaveSettings.Builder().build(), new OnSaveResultListener() {
            @Override
            public void onFailure(Exception e) {
                failure[0] = e;
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                assertNull(bitmap);
            }
        }).run();
        assertNotNull(failure[0]);
    }
}
