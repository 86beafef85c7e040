/*
 * Holds two flags copied once from a Builder whose public fields both default to true. build()
 * takes a snapshot, so changing the builder afterwards leaves an already built SaveSettings as it
 * was.
 */
package ir.brideren.photovideomaker.v1.photoeditor.photoeditor;

public class SaveSettings {
    public final boolean transparencyEnabled;
    public final boolean clearViewsEnabled;

    public SaveSettings(Builder builder) {
        this.transparencyEnabled = builder.transparencyEnabled;
        this.clearViewsEnabled = builder.clearViewsEnabled;
    }

    public static class Builder {
        public boolean transparencyEnabled = true;
        public boolean clearViewsEnabled = true;

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
