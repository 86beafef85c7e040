/*
 * Turns tab taps into text additions. Selecting or reselecting the tab whose position equals the
 * activity's selectedTab adds a white placeholder text to the photo editor while itemCount is
 * below 6; at 6 or more a short toast is shown instead. Selection also records the new position in
 * tabIndex, and unselection does nothing.
 */
package app.tortarix.listeners;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

/**
 * Implement [TabLayout.OnTabSelectedListener] to handle [imageTabLayout] selection
 */
public final class LabelTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AddLabelForVideoActivity activity;

    public LabelTabSelectListener(AddLabelForVideoActivity activity){
        this.activity=activity;
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        AddLabelForVideoActivity activity = this.activity;
        // Reselecting any other tab is ignored, so only the designated text tab responds to
        // repeated taps.
        if (tab.getPosition() != activity.selectedTab) {
            return;
        }

        // Counts 0 through 5 pass, so an itemCount of 5 still adds one text while 6 shows the
        // toast.
        if (activity.itemCount < 6) {
            String doubleTap = activity.getString(R.string.doubletap);

            activity.photoEditor.addText(doubleTap, activity.getResources().getColor(android.R.color.white));
        } else {
            Toast.makeText(activity, R.string.maxtext, Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {

        AddLabelForVideoActivity activity = this.activity;
        int i;

            i = tab.getPosition();
            activity.tabIndex = i;


        if (i==activity.selectedTab){
            if (activity.itemCount<6){
                String doubleTap = activity.getString(R.string.doubletap);
                int color = activity.getResources().getColor(android.R.color.white);
                activity.photoEditor.addText(doubleTap, color);

            } else{
                Toast.makeText(activity, R.string.maxtext, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }
}
