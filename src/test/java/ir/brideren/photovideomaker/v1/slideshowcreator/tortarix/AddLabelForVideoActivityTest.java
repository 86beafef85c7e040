/*
 * Exercises the label editor. A text and a sticker are added in AddLabelForVideoActivity and saved
 * as one LabelItem in MyApplication.stickerList. The test then checks that
 * ImageCreatorService.renderFrame draws the label only for frames inside its range. Finally it
 * reopens the label and checks the six-item limit. Static state in ScreenMetrics, MyApplication
 * and PhotoEditor.addedViews is set or read directly, so its values come from this test and from
 * the activity.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.tortarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.ScreenMetrics;
import app.models.LabelItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.photoeditor.PhotoEditor;
import ir.brideren.photovideomaker.v1.slideshowcreator.service.ImageCreatorService;

@RunWith(RobolectricTestRunner.class)
public class AddLabelForVideoActivityTest {

    /** A text, made bold in the format tab, and a sticker saved as a label reach the preview's list, are drawn on the frames of its
     *  range only, come back when the label is edited, and the editor refuses a seventh item. */
    @Test
    public void labelIsSavedDrawnInItsRangeEditedAndLimited() {
        ScreenMetrics.width = 400;
        // An index of -1 starts a new label; the value 0 below reopens the first saved one.
        MyApplication.selectedIndex = -1;
        MyApplication.isPlaying = false;
        AddLabelForVideoActivity editor = Robolectric.buildActivity(AddLabelForVideoActivity.class).setup().visible().get();
        editor.findViewById(R.id.btnAddText_toolbar).performClick();
        View text = PhotoEditor.addedViews.get(0);
        // A down and an up at the same point make a tap that selects the added text, so the bold
        // button then acts on it.
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btn_bold).performClick();
        assertTrue(editor.strokeTextView.getTypeface().isBold());
        Bitmap sticker = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.BLUE);
        editor.onBitmapSelected(sticker);
        editor.findViewById(R.id.btnFinishPhoto).performClick();
        ShadowLooper.idleMainLooper();

        MyApplication app = MyApplication.instance;
        assertTrue(editor.isFinishing());
        assertEquals(1, app.stickerList.size());
        LabelItem label = app.stickerList.get(0);
        assertEquals(2, label.items.size());
        // The saved label bitmap is as wide as the video frame, so it can be drawn over frames
        // without scaling.
        assertEquals(MyApplication.videoWidth, label.bitmap.getWidth());

        ImageCreatorService service = new ImageCreatorService();
        service.application = app;
        // The range is 0 to 3. Frame 2 lies inside it and must change the blank frame's centre
        // pixel; frame 4 lies outside and must leave that pixel as it was.
        label.startFrame = 0;
        label.endFrame = 3;
        Bitmap frame = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        int centre = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        service.frameIndex = 2;
        assertNotEquals(centre, service.renderFrame(frame).getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        service.frameIndex = 4;
        assertEquals(centre, service.renderFrame(frame).getPixel(frame.getWidth() / 2, frame.getHeight() / 2));

        MyApplication.selectedIndex = 0;
        AddLabelForVideoActivity again = Robolectric.buildActivity(AddLabelForVideoActivity.class).setup().get();
        assertEquals(2, again.itemCount);
        // The reopened label holds 2 items; 4 more stickers make 6. The extra text is then
        // refused: the count stays at 6 and the maxtext toast is shown.
        for (int i = 0; i < 4; i++) {
            again.onBitmapSelected(sticker);
        }
        again.findViewById(R.id.btnAddText_toolbar).performClick();
        assertEquals(6, again.itemCount);
        assertEquals(again.getString(R.string.maxtext), ShadowToast.getTextOfLatestToast());
    }
}
