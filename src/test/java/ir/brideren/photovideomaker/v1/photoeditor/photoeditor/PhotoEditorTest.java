package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhotoEditorTest {

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
    }

    /** Items added over the picture are counted for the editor's limit, undone and redone in order,
     *  and saving writes a JPEG of the picture with the item on it. */
    @Test
    public void addsUndoesRedoesAndSavesItemsOverThePicture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditorView view = new PhotoEditorView(activity);
        activity.setContentView(view);
        view.getSource().setImageBitmap(filled(100, 50, Color.RED));
        int[] count = {-1};
        PhotoEditor editor = new PhotoEditor(new PhotoEditor.Builder(activity, view));
        PhotoEditor.listener = (PhotoEditorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PhotoEditorListener.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("setTool")) {
                        count[0] = (Integer) args[0];
                    }
                    return null;
                });

        editor.addText("Hi", Color.WHITE);
        editor.addImage(filled(20, 20, Color.BLUE));
        assertEquals(2, count[0]);
        assertEquals(2, PhotoEditor.savedItems.size());
        assertEquals(3, view.getChildCount());

        assertTrue(editor.undo());
        assertEquals(1, count[0]);
        assertEquals(2, view.getChildCount());
        assertTrue(editor.redo());
        assertFalse(editor.redo());
        assertEquals(2, count[0]);
        assertEquals(PhotoEditor.addedViews.get(1), PhotoEditor.savedItems.get(1).view);

        layout(view);
        File jpeg = new File(activity.getCacheDir(), "MI_test.jpg");
        boolean[] done = {false};
        Bitmap[] saved = {null};
        PhotoEditor.saveExecutor.execute(new SaveImageTask(editor, jpeg.getPath(), new SaveSettings.Builder().build(),
                new OnSaveResultListener() {
                    @Override
                    public void onFailure(Exception e) {
                        done[0] = true;
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        saved[0] = bitmap;
                        done[0] = true;
                    }
                }));
        for (int i = 0; i < 500 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(saved[0]);
        Bitmap written = BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(100, written.getWidth());
        assertEquals(50, written.getHeight());
        int centre = written.getPixel(50, 25);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
        int corner = written.getPixel(3, 3);
        assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 60);
        assertEquals(1, view.getChildCount());
        assertFalse(editor.undo());
    }

    /** A picture that was never laid out has nothing to draw: the listener hears of the failure. */
    @Test
    public void savingAnEmptyEditorReportsTheFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoEditorView view = new PhotoEditorView(activity);
        PhotoEditor editor = new PhotoEditor(new PhotoEditor.Builder(activity, view));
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
