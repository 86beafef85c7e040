/*
 * A selection records the tab index. Both selection and reselection then go to addTextOnTextTab,
 * so tapping the text tab again while it is already selected adds another text item.
 */
package listeners;

import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;

// The image tools' tabs: the "Text" tab adds a text item, up to six items.
public final class ImageToolsTabListener implements TabLayout.OnTabSelectedListener {
    public final EditPhotoActivity activity;

    public ImageToolsTabListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Updated only on selection, not on reselection.
        activity.selectedTabIndex = tab.getPosition();
        addTextOnTextTab(tab);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        addTextOnTextTab(tab);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    private void addTextOnTextTab(TabLayout.Tab tab) {
        // Only the tab at activity.selectedTabPosition acts; any other tab position returns here.
        if (tab.getPosition() != activity.selectedTabPosition) {
            return;
        }
        // With itemCount 5 a text item is added; with 6 or more only the maxtext toast appears.
        if (activity.itemCount < 6) {
            activity.photoEditor.addText(activity.getString(R.string.doubletap), activity.getResources().getColor(R.color.white));
        } else {
            Toast.makeText(activity, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }
    }
}
