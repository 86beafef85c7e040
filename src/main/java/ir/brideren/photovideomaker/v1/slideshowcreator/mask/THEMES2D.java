package ir.brideren.photovideomaker.v1.slideshowcreator.mask;

import java.util.ArrayList;

public enum THEMES2D {
    SKEW_RIGHT_MEARGE;

    public ArrayList<Object> getTheme() {
        ArrayList<Object> effects = new ArrayList<>();
        effects.add(this);
        return effects;
    }
}
