/*
 * Accessibility command that moves a bottom sheet to the state it was given when built.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class SheetStateAction implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    /**
     * State value passed unchanged to BottomSheetBehavior.setState each time the command runs.
     */
    public final int state;

    public SheetStateAction(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    /**
     * Passes the stored state to setState and always reports the command as handled.
     */
    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        this.behavior.setState(this.state);
        return true;
    }
}
