/*
 * On click, builds and shows a full-screen dialog for editing the text item at index in the shared
 * MyApplication.musicList. It sizes a gray preview area to the video's aspect ratio and creates a
 * bitmap and canvas of exactly that size. The host's drawTextFrame renders the text into them. The
 * same bitmap, canvas, paint and image view then go to the drag, size, font, color and shadow
 * listeners, so all of them draw into one shared image. Each control starts from the item's stored
 * values, and closing the dialog runs a dismiss listener bound to the host.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

import app.ads.ScreenMetrics;
import app.slideshow.touch.TextDragTouchListener;
import app.sticker.ActionClickListener;

import java.util.ArrayList;

public final class OpenTextEditorListener implements View.OnClickListener {
    public final TextEditorAdapter host;
    public final int index;

    public OpenTextEditorListener(final TextEditorAdapter host, final int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        final TextEditorAdapter host = this.host;
        final int index = this.index;
        // A new dialog and new listeners are built on every click; nothing is reused between
        // openings.
        Dialog popUp = new Dialog(host.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        popUp.setContentView(R.layout.slideshow_creator_diaglog_custom_resize_text);
        RelativeLayout viewDemoPlayer = popUp.findViewById(R.id.viewDemoPlayer);

        int previewWidth = ScreenMetrics.width;
        final int videoWidth = MyApplication.videoWidth;
        final int videoHeight = MyApplication.videoHeight;
        final int previewHeight;

        // Fit the preview area to the aspect ratio of the video
        if (videoWidth > videoHeight) {
            // Landscape case: the width stays at screen width and the height scales down, e.g. a
            // 1920x1080 video on a 1080-wide screen gives 1080/1920*1080 = 607.5, truncated to
            // 607.
            previewHeight = (int) ((float) videoHeight / videoWidth * previewWidth);
        } else {
            // Portrait or square case: the screen width becomes the height and the width scales,
            // e.g. 720x1280 on a 1080-wide screen gives a 607x1080 preview, and a square video
            // gives a 1080x1080 preview.
            previewHeight = ScreenMetrics.width;
            previewWidth = (int) ((float) videoWidth / videoHeight * previewHeight);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(previewWidth, previewHeight);
        layoutParams.gravity = Gravity.CENTER;
        viewDemoPlayer.setLayoutParams(layoutParams);
        viewDemoPlayer.setBackgroundColor(Color.GRAY);
        viewDemoPlayer.setGravity(Gravity.CENTER);
        // Bitmap.createBitmap throws IllegalArgumentException when either size is 0, which the
        // aspect math above yields for a zero video size or an extremely thin ratio.
        Bitmap textIv = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888);
        Canvas canvasText = new Canvas(textIv);
        // Fills the whole bitmap with black at alpha 0xcc, about 80% opaque, as the backdrop
        // behind the text.
        canvasText.drawColor(0xcc000000);
        Paint paintText = new Paint();
        paintText.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvasText.drawBitmap(textIv, 0, 0, paintText);

        ImageView drawText = popUp.findViewById(R.id.drawText);
        drawText.setImageBitmap(textIv);

        // Draws the item's current text into the shared bitmap before any control is touched,
        // using the same canvas and paint that the listeners below reuse.
        host.drawTextFrame(index, canvasText, paintText, textIv, drawText);

        ImageView drawTextMoveTouch = popUp.findViewById(R.id.drawTextMoveTouch);
        // The touch overlay starts at the item's saved translation, so a drag continues from the
        // last stored position instead of the origin.
        drawTextMoveTouch.setOnTouchListener(new TextDragTouchListener(textIv, canvasText, paintText, drawText, index));
        drawTextMoveTouch.setTranslationX(MyApplication.musicList.get(index).translationX);
        drawTextMoveTouch.setTranslationY(MyApplication.musicList.get(index).translationY);

        SeekBar seekBar = popUp.findViewById(R.id.seekBar);
        // The text size bar runs from 0 to 300 and uses the stored textSize directly as its
        // progress.
        seekBar.setMax(300);
        seekBar.setProgress(MyApplication.musicList.get(index).textSize);
        seekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(host, index, canvasText, paintText, textIv, drawText));

        TextView buttonDone = (TextView) popUp.findViewById(R.id.buttonDone);
        buttonDone.setOnClickListener(new ActionClickListener(host, 2));


        TextView buttonFont = (TextView) popUp.findViewById(R.id.buttonFontText);
        buttonFont.setOnClickListener(new FontClickListener(host, index, canvasText, paintText, textIv, drawText, buttonFont));

        TextView colorText = (TextView) popUp.findViewById(R.id.buttonColorText);
        // Each color button shows the current color as its background, and its listener receives
        // the button along with the drawing objects.
        colorText.setBackgroundColor(MyApplication.musicList.get(index).textColor);
        colorText.setOnClickListener(new TextColorClickListener(host, index, colorText, canvasText, paintText, textIv, drawText));

        TextView colorTextShadow = (TextView) popUp.findViewById(R.id.buttonColorTextShadow);
        colorTextShadow.setBackgroundColor(MyApplication.musicList.get(index).shadowColor);
        colorTextShadow.setOnClickListener(new FrameColorClickListener(host, index, colorTextShadow, canvasText, paintText, textIv, drawText));

        SeekBar seekBarRadius = (SeekBar) popUp.findViewById(R.id.seekBarRadius);
        seekBarRadius.setMax(100);
        // Shadow radius is stored as a float, and the cast truncates it for the bar, e.g. 4.7
        // starts the bar at 4.
        seekBarRadius.setProgress((int)MyApplication.musicList.get(index).shadowRadius);
        seekBarRadius.setOnSeekBarChangeListener(new ProgressSeekListener(host, index, canvasText, paintText, textIv, drawText));

        SeekBar seekBarDxShadow = (SeekBar) popUp.findViewById(R.id.seekBarDxShadow);
        seekBarDxShadow.setMax(100);
        // Offsets are shifted by 50 so the 0..100 bar spans offsets -50..50, e.g. a stored dx of
        // -10 starts the bar at 40; SeekBar clamps anything beyond that span to the ends.
        seekBarDxShadow.setProgress((int)MyApplication.musicList.get(index).shadowDx + 50);
        seekBarDxShadow.setOnSeekBarChangeListener(new OffsetSeekListener(host, index, canvasText, paintText, textIv, drawText));

        SeekBar seekBarDyShadow = (SeekBar) popUp.findViewById(R.id.seekBarDyShadow);
        seekBarDyShadow.setMax(100);
        // The y offset uses the same +50 shift as the x offset.
        seekBarDyShadow.setProgress((int)MyApplication.musicList.get(index).shadowDy + 50);
        seekBarDyShadow.setOnSeekBarChangeListener(new AngleSeekListener(host, index, canvasText, paintText, textIv, drawText));

        Spinner spinner = (Spinner) popUp.findViewById(R.id.spinnerTheme);
        // Positions 0 to 7 hold the base theme names and 8 to 25 the combination entries, each
        // labeled with its own position, 26 in all; this order must stay aligned with themeIndex,
        // which is passed straight to setSelection.
        ArrayList<String> listItem = new ArrayList<>();
        listItem.add(host.activity.getString(R.string.spinner_text_frame_no_theme));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_faded_color));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_random_color));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_leftright));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_uptodown));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_bottomtotop));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_smalltobig));
        listItem.add(host.activity.getString(R.string.spinner_text_frame_bigtosmall));
        listItem.add("8. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&3");
        listItem.add("9. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&4");
        listItem.add("10. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&5");
        listItem.add("11. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&3&6");
        listItem.add("12. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&3&7");
        listItem.add("13. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&4&6");
        listItem.add("14. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&4&7");
        listItem.add("15. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&5&6");
        listItem.add("16. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 1&5&7");
        listItem.add("17. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&3");
        listItem.add("18. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&4");
        listItem.add("19. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&5");
        listItem.add("20. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&3&6");
        listItem.add("21. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&3&7");
        listItem.add("22. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&4&6");
        listItem.add("23. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&4&7");
        listItem.add("24. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&5&6");
        listItem.add("25. " + host.activity.getString(R.string.spinner_text_frame_plus) + " 2&5&7");
        SpinnerAdapter adapter = new ThemeSpinnerAdapter(host.activity,
                listItem, index);
        spinner.setAdapter(adapter);
        spinner.setSelection(MyApplication.musicList.get(index).themeIndex);
        spinner.setOnItemSelectedListener(new EffectSelectListener(host, index));

        // Done closes the dialog, and the dismiss listener below then runs.
        popUp.findViewById(R.id.buttonDone).setOnClickListener(new DismissClickListener(host, popUp));

        // A dismiss listener runs however the dialog closes, whether through Done or the back key,
        // so DialogDismissListener always sees the close.
        popUp.setOnDismissListener(new DialogDismissListener(host));

        popUp.show();
    }
}
