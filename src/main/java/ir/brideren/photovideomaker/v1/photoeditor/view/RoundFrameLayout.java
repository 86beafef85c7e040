/*
 * Gives a FrameLayout a single GradientDrawable background that a Delegate owns and edits. Callers
 * reach it through getDelegate to set the fill, corner radius and outline. Because that same
 * drawable is the background, each change shows on the frame.
 */
package ir.brideren.photovideomaker.v1.photoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// A frame whose background is a rounded rectangle with a fill and an outline colour.
public class RoundFrameLayout extends FrameLayout {
    private final Delegate delegate;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new Delegate(context);
        setBackground(delegate.shape);
    }

    public Delegate getDelegate() {
        return delegate;
    }

    public static class Delegate {
        private final GradientDrawable shape = new GradientDrawable();
        private final float density;

        Delegate(Context context) {
            density = context.getResources().getDisplayMetrics().density;
            // The fill starts transparent, so nothing is painted until setBackgroundColor is
            // called.
            shape.setColor(Color.TRANSPARENT);
        }

        public void setBackgroundColor(int color) {
            shape.setColor(color);
        }

        public void setCornerRadius(int radius) {
            // The radius is taken in dp and converted to pixels: 8 at density 2.0 gives 16 px.
            shape.setCornerRadius(radius * density);
        }

        public void setStrokeColor(int color) {
            // The outline is always one dp wide, rounded to whole pixels: density 2.625 gives 3
            // px.
            shape.setStroke(Math.round(density), color);
        }
    }
}
