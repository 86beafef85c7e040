package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.accessibility.ViewCommand;

public final class SheetStateAction implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetStateAction(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    /**
     * Passes the stored state to F and always reports the command as handled.
     */
    @Override
    public final boolean perform(View view) {
        this.behavior.F(this.state);
        return true;
    }
}
