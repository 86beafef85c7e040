/*
 * Maps the checked button's position in the group to the TypeEffect constant at the same position,
 * so the button order must match the enum order.
 */
package preview;

import android.widget.RadioGroup;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class EffectCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PreviewActivity activity;

    public EffectCheckListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        // When the check is cleared, checkedId is -1, findViewById finds nothing and indexOfChild
        // returns -1, so nothing is set up. A position past the enum's length would throw.
        if (index >= 0) {
            activity.setupEffectList(ConfigValues.TypeEffect.values()[index]);
        }
    }
}
