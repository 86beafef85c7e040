/*
 * Editor state sits in static fields shared by every instance. Each new PhotoEditor replaces
 * parentView and starts fresh savedItems and addedViews lists, while redoItems belongs to the
 * instance. addText, addImage and addImagePath build a FrameLayout item and pass it to addItem,
 * which centres it in parentView, records it, empties the redo list and selects it. undo and redo
 * move the newest item between the view and redoItems, and drawBitmap renders the source area for
 * saving. A selection shows only as a white foreground border.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ir.brideren.photovideomaker.v1.photoeditor.view.RoundFrameLayout;
import ir.brideren.photovideomaker.v1.photoeditor.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import models.StickerItem;

// Adds text and image items over PhotoEditorView's picture, moves and selects them, undoes and redoes
// the additions, and draws the picture with its items for saving.
public class PhotoEditor {
    /**
     * May be null; every call to it in this class is checked first.
     */
    public static PhotoEditorListener listener;
    /**
     * Items in the order they were added or redone, each with its layout params. drawBitmap's
     * clearing leaves this list as it is.
     */
    public static ArrayList<StickerItem> savedItems = new ArrayList<>();
    /**
     * Item views now in parentView, newest last; undo always takes the last one.
     */
    public static List<View> addedViews = new ArrayList<>();
    public static PhotoEditorView parentView;
    /**
     * One worker thread, so tasks given to it run one at a time in order.
     */
    public static final ExecutorService saveExecutor = Executors.newSingleThreadExecutor();

    private final Context context;
    private final boolean pinchTextScalable;
    private final Typeface defaultTextTypeface;
    /**
     * Items taken off by undo, newest last; adding any new item empties it.
     */
    private final List<StickerItem> redoItems = new ArrayList<>();

    public PhotoEditor(Builder builder) {
        context = builder.context;
        parentView = builder.parentView;
        pinchTextScalable = builder.pinchTextScalable;
        defaultTextTypeface = builder.defaultTextTypeface;
        savedItems = new ArrayList<>();
        addedViews = new ArrayList<>();
    }

    public void addText(String text, int color) {
        RoundFrameLayout frame = new RoundFrameLayout(context);
        StrokeTextView textView = new StrokeTextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        if (defaultTextTypeface != null) {
            textView.setTypeface(defaultTextTypeface);
        }
        frame.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A double tap opens the overlay dialog with the text as it reads at that moment.
        addItem(frame, pinchTextScalable, () -> {
            if (listener != null) {
                listener.selectTextTool(textView, frame);
            }
        }, () -> {
            if (listener != null) {
                listener.showOverlayDialog(textView.getText().toString());
            }
        });
        if (listener != null) {
            listener.bindTextViews(textView, frame);
        }
    }

    public void addImage(Bitmap bitmap) {
        FrameLayout frame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        frame.addView(imageView);
        // Images always scale with two fingers; only text follows pinchTextScalable.
        addItem(frame, true, () -> {
            if (listener != null) {
                listener.setPickedBitmap(bitmap);
                listener.selectImageTool(imageView, frame);
            }
        }, null);
    }

    public void addImagePath(String path) {
        FrameLayout frame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        // Decoded on the calling thread. If decodeFile cannot read the file it returns null, and
        // the item shows no picture.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        frame.addView(imageView);
        addItem(frame, true, () -> {
            if (listener != null) {
                listener.selectPhotoTool(imageView, frame);
            }
        }, null);
    }

    public boolean undo() {
        if (addedViews.isEmpty()) {
            return false;
        }
        View view = addedViews.remove(addedViews.size() - 1);
        parentView.removeView(view);
        // Fallback for when no saved entry matches, built from the view's current params.
        StickerItem removed = new StickerItem(view, (RelativeLayout.LayoutParams) view.getLayoutParams());
        // Searched from the end, so the newest entry for this view moves to redo with the params
        // it was placed with.
        for (int i = savedItems.size() - 1; i >= 0; i--) {
            if (savedItems.get(i).view == view) {
                removed = savedItems.remove(i);
                break;
            }
        }
        redoItems.add(removed);
        if (listener != null) {
            // The new item count is passed as the tool index.
            listener.setToolIndex(addedViews.size());
            listener.onStickerCleared();
            listener.resetToolTabs();
        }
        return true;
    }

    public boolean redo() {
        if (redoItems.isEmpty()) {
            return false;
        }
        StickerItem item = redoItems.remove(redoItems.size() - 1);
        // Re-added with the params stored when it was first placed, but not selected again.
        parentView.addView(item.view, item.layoutParams);
        addedViews.add(item.view);
        savedItems.add(item);
        if (listener != null) {
            listener.setToolIndex(addedViews.size());
        }
        return true;
    }

    public void clearSelection() {
        for (View view : addedViews) {
            if (view instanceof FrameLayout) {
                ((FrameLayout) view).setForeground(null);
            }
        }
    }

    /**
     * clearSelection runs first so no border is drawn into the result.
     */
    Bitmap drawBitmap(SaveSettings settings) {
        clearSelection();
        View source = parentView.getSource();
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (!settings.transparencyEnabled) {
            canvas.drawColor(Color.WHITE);
        }
        // Moves the source's top-left corner to the bitmap origin; parts of items outside the
        // source area fall off the bitmap.
        canvas.translate(-source.getLeft(), -source.getTop());
        parentView.draw(canvas);
        // Removes the items from the view and empties addedViews and redoItems, leaving nothing to
        // undo or redo.
        if (settings.clearViewsEnabled) {
            for (View view : addedViews) {
                parentView.removeView(view);
            }
            addedViews.clear();
            redoItems.clear();
        }
        return bitmap;
    }

    private void addItem(FrameLayout view, boolean scalable, Runnable select, Runnable edit) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // New items start centred; dragging and pinching later change only their translation and
        // scale.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        view.setOnTouchListener(new ItemTouchListener(view, scalable, select, edit));
        parentView.addView(view, params);
        addedViews.add(view);
        savedItems.add(new StickerItem(view, params));
        redoItems.clear();
        markSelected(view);
        if (listener != null) {
            listener.setToolCount(addedViews.size());
        }
    }

    private void markSelected(FrameLayout view) {
        clearSelection();
        GradientDrawable border = new GradientDrawable();
        // Width is the screen density rounded, at least 1 px: 3 px at density 2.75.
        border.setStroke(Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)), Color.WHITE);
        view.setForeground(border);
    }

    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;
        /**
         * Text scales with a pinch unless this is set to false; a null typeface keeps
         * StrokeTextView's own.
         */
        public boolean pinchTextScalable = true;
        public Typeface defaultTextTypeface;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
        }
    }

    // Tap selects the item, double tap edits it, one finger moves it, two fingers scale it.
    private final class ItemTouchListener implements View.OnTouchListener {
        private final GestureDetector taps;
        private final ScaleGestureDetector scaling;
        private final View view;
        private float lastX;
        private float lastY;

        ItemTouchListener(FrameLayout view, boolean scalable, Runnable select, Runnable edit) {
            this.view = view;
            taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    markSelected(view);
                    select.run();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (edit != null) {
                        edit.run();
                    }
                    return true;
                }
            });
            // Null when not scalable, so onTouch skips pinch handling.
            scaling = !scalable ? null : new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Each callback multiplies the current scale, so two steps of 1.1 give 1.21.
                    view.setScaleX(view.getScaleX() * detector.getScaleFactor());
                    view.setScaleY(view.getScaleY() * detector.getScaleFactor());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both detectors see every event before the drag logic below.
            taps.onTouchEvent(event);
            if (scaling != null) {
                scaling.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates, because the item moves under the finger and its own
                    // coordinates shift with it.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only one finger drags. During a pinch the last point is still updated, so
                    // the next one-finger move is measured from the latest position.
                    if (event.getPointerCount() == 1) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    if (listener != null) {
                        listener.onStickerDone();
                    }
                    break;
                default:
                    break;
            }
            // Returning true keeps the whole gesture on this item and out of the views beneath.
            return true;
        }
    }
}
