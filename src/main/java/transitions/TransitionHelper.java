package transitions;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

public final class TransitionHelper {
    // Shows an editor's tool panel, animating the change in its parent.
    public static void beginTransition(ViewGroup panel) {
        if (panel.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) panel.getParent());
        }
        panel.setVisibility(View.VISIBLE);
    }
}
