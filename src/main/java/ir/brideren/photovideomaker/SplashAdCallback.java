/*
 * Splash-screen ad callback that moves on to PermissionActivity whichever way the app-open attempt
 * ends.
 */
package ir.brideren.photovideomaker;

import android.content.Intent;

import app.ads.AdExtra;
import app.ads.AdsManager;
import app.ads.AdsPrefs;
import appstate.AppStateChecker;
import network.ConnectionChecker;

import ir.syroza.checkpermissions.PermissionActivity;

import java.util.ArrayList;

public final class SplashAdCallback implements MyApplication.AdCallback {
    public final SplashHelper callback;

    public SplashAdCallback(SplashHelper callback) {
        this.callback = callback;
    }

    /**
     * Every branch of the ads-disabled, connection and ads-shown checks ends in the same
     * startNextActivity call. Each passes a list holding one newly built AdExtra, so these checks
     * never change where the user is sent.
     */
    @Override
    public void onAdSkipped() {
        ArrayList<AdExtra> extras = new ArrayList<>();
        extras.add(new AdExtra());
        MainSplash activity = callback.splash;
        AdsManager adManager = activity.adsHelper;
        MainSplash context;
        context = activity.self;
        if(!AppStateChecker.isAdsDisabled(adManager.activity)){
            if (ConnectionChecker.isConnected(adManager.activity))
            { if (AdsPrefs.isAdsShown(adManager.activity)) {

                adManager.startNextActivity(context, PermissionActivity.class, extras);

                }
            else {
                    adManager.startNextActivity(context,PermissionActivity.class,extras);
                }}
            else
                {
                adManager.startNextActivity(context,PermissionActivity.class,extras);

            }}else {adManager.startNextActivity(context,PermissionActivity.class,extras);}


    }

    /**
     * After a shown ad is closed, this starts PermissionActivity with a plain intent instead of
     * going through the ads helper.
     */
    @Override
    public void onAdDismissed() {
       MainSplash activity = callback.splash;

      Intent _intent = new Intent(activity, PermissionActivity.class);
        activity.startActivity(_intent);

    }
}
