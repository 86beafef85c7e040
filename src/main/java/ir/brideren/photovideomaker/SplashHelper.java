/*
 * Asset-load callback that only keeps the splash screen, which SplashAdCallback reads to reach
 * that activity.
 */
package ir.brideren.photovideomaker;

import ir.brideren.photovideomaker.v2.apidata.AssetDataLoader;

public final class SplashHelper implements AssetDataLoader.LoadCallback {

  public final MainSplash splash;
  public SplashHelper(MainSplash splash) {
    this.splash = splash;
  }

}
