/*
 * Declares eleven abstract callbacks, none with a default body, so every implementer must supply
 * each one. They pass a StrokeTextView with its RoundFrameLayout, an ImageView with a View, a
 * Bitmap, a text, a count or an index, or take no argument.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;
import ir.brideren.photovideomaker.v1.photoeditor.view.StrokeTextView;

public interface PhotoEditorListener {
    void selectTextTool(StrokeTextView textView, RoundFrameLayout frame);

    void bindTextViews(StrokeTextView textView, RoundFrameLayout frame);

    void selectImageTool(ImageView imageView, View view);

    void selectPhotoTool(ImageView imageView, View view);

    void resetToolTabs();

    void showOverlayDialog(String text);

    void setToolCount(int count);

    void setToolIndex(int index);

    void setPickedBitmap(Bitmap bitmap);

    void onStickerDone();

    void onStickerCleared();
}
