/*
 * Keeps the last raw touch point between events, so each ACTION_MOVE applies only the movement
 * since the previous event. The item's translation and its drawing position change together, and
 * drawTextFrame then redraws text number index into the shared bitmap and image view.
 */
package app.slideshow.touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.slideshow.dialogs.TextEditorAdapter;
import app.slideshow.model.TextFrameItem;
import ir.brideren.photovideomaker.MyApplication;

// Drags a text of the text editor: the handle follows the finger, the text's position moves by the
// same amount and the text is drawn again there.
public final class TextDragTouchListener implements View.OnTouchListener {
    public final Bitmap bitmap;
    public final Canvas canvas;
    public final Paint paint;
    public final ImageView imageView;
    public final int index;
    private float lastX;
    private float lastY;

    public TextDragTouchListener(Bitmap bitmap, Canvas canvas, Paint paint, ImageView imageView, int index) {
        this.bitmap = bitmap;
        this.canvas = canvas;
        this.paint = paint;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            TextFrameItem item = MyApplication.musicList.get(index);
            // Raw coordinates are relative to the screen, so the delta stays right while the view
            // moves under the finger. For example, a move from raw x 300 to 312 shifts the text by
            // 12 px.
            float dx = event.getRawX() - lastX;
            float dy = event.getRawY() - lastY;
            item.translationX += dx;
            item.translationY += dy;
            item.positionX += dx;
            item.positionY += dy;
            view.setTranslationX(item.translationX);
            view.setTranslationY(item.translationY);
            TextEditorAdapter.drawTextFrame(index, canvas, paint, bitmap, imageView);
        }
        // The point is stored on every event, including ACTION_DOWN, so the first move measures
        // from where the finger touched down rather than from the previous gesture's end.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Returning true claims the whole gesture, so the later MOVE events arrive here.
        return true;
    }
}
