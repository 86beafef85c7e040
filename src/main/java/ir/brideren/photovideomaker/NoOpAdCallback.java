/*
 * Ad callback that ignores both outcomes, used where nothing follows an app-open ad.
 */
package ir.brideren.photovideomaker;

public final class NoOpAdCallback implements MyApplication.AdCallback {
    @Override
    public void onAdSkipped() {

    }

    @Override
    public void onAdDismissed() {

    }
}
