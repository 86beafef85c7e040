/*
 * Maps a radio choice to a theme type for the single-theme list. The checked button's child
 * position is the ordinal into ObjectThemeForVideo.TypeTheme, so the buttons must be in the enum's
 * order.
 */
package preview;

import android.widget.RadioGroup;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class SingleThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivity activity;

    public SingleThemeCheckListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Index -1 (no matching child) leaves the list alone. The group must hold no more buttons
        // than the enum has constants.
        if (index >= 0) {
            activity.setupSingleThemeList(ObjectThemeForVideo.TypeTheme.values()[index]);
        }
    }
}
