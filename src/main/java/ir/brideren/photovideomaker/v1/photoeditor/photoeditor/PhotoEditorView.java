/*
 * Builds a RelativeLayout whose first child is one ImageView, centred and sized to its content,
 * with adjustViewBounds keeping the picture's aspect ratio. getSource hands that view out, and
 * startSave posts a runnable to this view's message queue so it runs later on the UI thread.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// The picture being edited; PhotoEditor adds its text and image items over it.
public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        source = new ImageView(context);
        // generateViewId returns an id that cannot clash with ids assigned in XML resources.
        source.setId(generateViewId());
        source.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, TRUE);
        addView(source, params);
    }

    public ImageView getSource() {
        return source;
    }

    public void startSave(Runnable save) {
        post(save);
    }
}
