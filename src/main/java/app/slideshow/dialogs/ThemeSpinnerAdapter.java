/*
 * Backs a spinner of theme names whose rows each carry a demo button, and renders the animated
 * text preview those buttons open. createItemView serves both the closed view and the drop-down,
 * and attaches a ThemeDemoClickListener that fills textOverlays and starts a ThemeAnimationTask.
 * The task ticks every 100 ms on its own thread and posts each frame to the main-thread handler.
 * There, renderTextFrame draws the overlays active at the shared frame counter, and the counter
 * then advances. Because frame and textOverlays belong to the whole adapter, only one demo's data
 * is held at a time.
 */
package app.slideshow.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.slideshow.model.TextFrameItem;
import ir.brideren.photovideomaker.R;

import java.util.ArrayList;
import java.util.List;

public final class ThemeSpinnerAdapter extends ArrayAdapter<String> {
    public final Context context;
    /**
     * The current preview frame; it is read and changed only inside runnables posted to the main
     * handler.
     */
    public int frame = 0;
    public Handler handler;
    public final LayoutInflater inflater;
    public final int itemLayout;
    /**
     * Index into MyApplication.musicList that the demo listener copies; it is the same for every
     * row of this adapter.
     */
    public int textIndex = 0;
    public final List<String> themes;
    public ArrayList<TextFrameItem> textOverlays = new ArrayList<>();

    public ThemeSpinnerAdapter(Context context2, List list, int textIndex) {
        super(context2, R.layout.slideshow_creator_item_spinner_themes_text, 0, list);
        this.textIndex = textIndex;
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.itemLayout = R.layout.slideshow_creator_item_spinner_themes_text;
        this.themes = list;
    }

    // Draws every overlay whose frame range contains the current frame onto a copy of the bitmap
    public static Bitmap renderTextFrame(ThemeSpinnerAdapter themeSpinnerAdapter, Bitmap bitmap) {
        // Drawing on a mutable copy leaves the source bitmap untouched, so each frame starts from
        // the same background.
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        canvas.drawBitmap(copy, 0.0f, 0.0f, paint);
        for (int i = 0; i < themeSpinnerAdapter.textOverlays.size(); i++) {
            int startFrame = themeSpinnerAdapter.textOverlays.get(i).startFrame;
            int frame = themeSpinnerAdapter.frame;
            // The range is inclusive, so an overlay spanning 0 to 30 is drawn on 31 frames.
            if (startFrame <= frame && frame <= themeSpinnerAdapter.textOverlays.get(i).endFrame) {
                // Per-frame lists are indexed by the offset from the overlay's start; for example,
                // startFrame 0 at frame 12 reads entry 12. A list shorter than the range throws
                // here, and the caller's catch resets frame to 0.
                int frameOffset = themeSpinnerAdapter.frame - themeSpinnerAdapter.textOverlays.get(i).startFrame;
                if (themeSpinnerAdapter.textOverlays.get(i).fontPath != null) {
                    // The typeface is rebuilt from its file on every frame for each overlay that
                    // has a font path.
                    paint.setTypeface(Typeface.createFromFile(themeSpinnerAdapter.textOverlays.get(i).fontPath));
                }
                // A non-empty per-frame list overrides the single value; the same rule applies to
                // colors, shadow colors and positions below.
                if (themeSpinnerAdapter.textOverlays.get(i).textSizes.size() > 0) {
                    paint.setTextSize(themeSpinnerAdapter.textOverlays.get(i).textSizes.get(frameOffset).intValue());
                } else {
                    paint.setTextSize(themeSpinnerAdapter.textOverlays.get(i).textSize);
                }
                if (themeSpinnerAdapter.textOverlays.get(i).colors.size() > 0) {
                    paint.setColor(themeSpinnerAdapter.textOverlays.get(i).colors.get(frameOffset).intValue());
                } else {
                    paint.setColor(themeSpinnerAdapter.textOverlays.get(i).textColor);
                }
                if (themeSpinnerAdapter.textOverlays.get(i).shadowColors.size() > 0) {
                    paint.setShadowLayer(themeSpinnerAdapter.textOverlays.get(i).shadowRadius, themeSpinnerAdapter.textOverlays.get(i).shadowDx, themeSpinnerAdapter.textOverlays.get(i).shadowDy,
                            themeSpinnerAdapter.textOverlays.get(i).shadowColors.get(frameOffset).intValue());
                } else {
                    paint.setShadowLayer(themeSpinnerAdapter.textOverlays.get(i).shadowRadius, themeSpinnerAdapter.textOverlays.get(i).shadowDx, themeSpinnerAdapter.textOverlays.get(i).shadowDy, themeSpinnerAdapter.textOverlays.get(i).shadowColor);
                }
                if (themeSpinnerAdapter.textOverlays.get(i).positions.size() > 0) {
                    canvas.drawText(themeSpinnerAdapter.textOverlays.get(i).text, themeSpinnerAdapter.textOverlays.get(i).positions.get(frameOffset).x, themeSpinnerAdapter.textOverlays.get(i).positions.get(frameOffset).y, paint);
                } else {
                    canvas.drawText(themeSpinnerAdapter.textOverlays.get(i).text, themeSpinnerAdapter.textOverlays.get(i).positionX, themeSpinnerAdapter.textOverlays.get(i).positionY, paint);
                }
            }
        }
        return copy;
    }

    /**
     * Inflates a fresh row on every call without reusing the old view, and gives each row a new
     * demo listener on the same adapter.
     */
    public final View createItemView(int i, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = this.inflater;
        View inflate = layoutInflater.inflate(this.itemLayout, viewGroup, false);
        ((TextView) inflate.findViewById(R.id.item_spinner)).setText(this.themes.get(i));
        ((TextView) inflate.findViewById(R.id.buttonDemoTheme)).setOnClickListener(new ThemeDemoClickListener(this));
        return inflate;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i, viewGroup);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return createItemView(i, viewGroup);
    }

    public final class ThemeAnimationTask implements Runnable {
        public Bitmap bitmap;
        public ImageView imageView;

        public ThemeAnimationTask(Bitmap bitmap2, ImageView imageView2) {
            this.bitmap = bitmap2;
            this.imageView = imageView2;
        }

        @Override
        public final void run() {
            // Runs 31 iterations 100 ms apart, so one demo lasts about 3.1 seconds.
            for (int i = 0; i <= 30; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on to post the frame.
                    e.printStackTrace();
                }
                ThemeSpinnerAdapter.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ThemeAnimationTask.this.imageView.setImageBitmap(ThemeSpinnerAdapter.renderTextFrame(ThemeSpinnerAdapter.this, ThemeAnimationTask.this.bitmap));
                            // The counter advances only after a successful draw.
                            ThemeSpinnerAdapter.this.frame++;
                        } catch (Exception e) {
                            // Any drawing failure, such as reading past a per-frame list, sends
                            // the counter back to 0.
                            ThemeSpinnerAdapter.this.frame = 0;
                            ThemeSpinnerAdapter.this.handler.removeCallbacks(this);
                            e.printStackTrace();
                        }
                    }
                });
                // The handler runs posts in order, so this reset follows the draw of frame 30 and
                // the next demo starts from frame 0.
                if (i >= 30) {
                    // Reset on the main thread, after the frames queued above
                    ThemeSpinnerAdapter.this.handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            ThemeSpinnerAdapter.this.frame = 0;
                        }
                    });
                    ThemeSpinnerAdapter.this.handler.removeCallbacks(this);
                }
            }
        }
    }
}
