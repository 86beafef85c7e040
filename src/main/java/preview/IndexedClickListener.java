/*
 * One click handler for two preview buttons, chosen by type. Type 0 selects border 5 and the 480
 * and 600 size, which reduces to 4:5. Any other type makes the fade panel visible.
 */
package preview;

import android.view.View;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class IndexedClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final int type;

    public IndexedClickListener(PreviewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.showBorder(5);
                activity.applyVideoSize(480, 600);
                return;
            default:
                activity.fadePanel.setVisibility(View.VISIBLE);
                return;
        }
    }
}
