/*
 * Opens a preview dialog when the demo button of a theme row is tapped. It rebuilds the adapter's
 * shared textOverlays with at most one overlay, copied from MyApplication.musicList at the
 * adapter's textIndex and spanning frames 0 to 30. It then starts a ThemeAnimationTask on a new
 * thread, which draws those overlays over a blank bitmap of the video size into the dialog's image
 * view. The exit button only dismisses the dialog.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.slideshow.model.TextFrameItem;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

public final class ThemeDemoClickListener implements View.OnClickListener {
    public final ThemeSpinnerAdapter spinnerAdapter;

    public ThemeDemoClickListener(ThemeSpinnerAdapter themeSpinnerAdapter) {
        this.spinnerAdapter = themeSpinnerAdapter;
    }

    @Override
    public final void onClick(View view) {
        ThemeSpinnerAdapter themeSpinnerAdapter = this.spinnerAdapter;
        final Dialog dialog = new Dialog(themeSpinnerAdapter.context);
        dialog.setContentView(R.layout.slideshow_creator_dialog_custom_theme_text);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.drawText);
        // Cleared first so that repeated taps do not stack overlays from earlier demos.
        themeSpinnerAdapter.textOverlays.clear();
        // Copy the selected theme's text into a 30-frame preview overlay
        for (int i = 0; i < MyApplication.musicList.size(); i++) {
            // Only the entry at textIndex is copied; if the index is outside musicList, no overlay
            // is added and the demo draws nothing.
            if (i == themeSpinnerAdapter.textIndex) {
                TextFrameItem textFrameItem = new TextFrameItem();
                textFrameItem.startFrame = 0;
                // Frames 0 to 30 line up with the 31 frame posts of ThemeAnimationTask when the
                // adapter's frame counter starts at 0.
                textFrameItem.endFrame = 30;
                textFrameItem.text = MyApplication.musicList.get(i).text;
                textFrameItem.positions = MyApplication.musicList.get(i).positions;
                textFrameItem.shadowColors = MyApplication.musicList.get(i).shadowColors;
                textFrameItem.colors = MyApplication.musicList.get(i).colors;
                textFrameItem.shadowRadius = MyApplication.musicList.get(i).shadowRadius;
                textFrameItem.shadowDx = MyApplication.musicList.get(i).shadowDx;
                textFrameItem.positionX = MyApplication.musicList.get(i).positionX;
                textFrameItem.textSize = MyApplication.musicList.get(i).textSize;
                textFrameItem.textColor = MyApplication.musicList.get(i).textColor;
                textFrameItem.shadowColor = MyApplication.musicList.get(i).shadowColor;
                textFrameItem.fontPath = MyApplication.musicList.get(i).fontPath;
                textFrameItem.label = MyApplication.musicList.get(i).label;
                textFrameItem.textSizes = MyApplication.musicList.get(i).textSizes;
                textFrameItem.shadowDy = MyApplication.musicList.get(i).shadowDy;
                textFrameItem.positionY = MyApplication.musicList.get(i).positionY;
                themeSpinnerAdapter.textOverlays.add(textFrameItem);
            }
        }
        // A blank ARGB_8888 bitmap at the video size; each frame draws on a copy, so this bitmap
        // stays blank throughout.
        Bitmap createBitmap = Bitmap.createBitmap(MyApplication.videoWidth, MyApplication.videoHeight, Bitmap.Config.ARGB_8888);
        // The sleeps between frames run on this new thread, while the drawing itself is posted
        // back to the adapter's main-thread handler.
        new Thread(themeSpinnerAdapter.new ThemeAnimationTask(createBitmap, imageView)).start();
        dialog.findViewById(R.id.buttonExitDemo).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
