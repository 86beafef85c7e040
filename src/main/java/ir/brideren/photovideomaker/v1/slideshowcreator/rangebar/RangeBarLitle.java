package ir.brideren.photovideomaker.v1.slideshowcreator.rangebar;

import android.content.Context;
import android.util.AttributeSet;

/** The small read-only range bar that shows another item's range. */
public class RangeBarLitle extends RangeBar {

    public interface RangeBarLitleListener extends RangeBarListener {
    }

    public RangeBarLitle(Context context) {
        super(context);
    }

    public RangeBarLitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
