package ir.brideren.photovideomaker.v1.mp3cutter;

// Lets the check-read of a saved cut run to its end.
public final class SaveProgressListener implements SoundFileUtils.SoundLoadCallback {
    @Override
    public final boolean onLoadProgress(double fraction) {
        return true;
    }
}
