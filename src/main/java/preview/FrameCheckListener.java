/*
 * Turns a radio choice into a frame category. The checked button's position among the group's
 * children is used as the ordinal into ObjectFrame.TypeFrame, so the order of the buttons must
 * follow the enum.
 */
package preview;

import android.widget.RadioGroup;
import ir.brideren.photovideomaker.v2.apidata.ObjectFrame;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class FrameCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivity activity;

    public FrameCheckListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // A checked id that is not a direct child, or -1 from clearCheck, gives index -1 and
        // leaves the frame list as it is.
        if (index >= 0) {
            activity.setupFrameList(ObjectFrame.TypeFrame.values()[index]);
        }
    }
}
