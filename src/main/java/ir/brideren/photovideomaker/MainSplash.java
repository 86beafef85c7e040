/*
 * Prepares app-wide state from the splash screen. It makes sure the root and cache folders exist
 * and records their paths and the default 2D theme in MyApplication. It saves the screen size in
 * ScreenMetrics, cancels one notification and starts ad loading. It then shows the loading view
 * and runs AssetDataLoader with a SplashHelper bound to this activity.
 */
package ir.brideren.photovideomaker;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsManager;
import app.ads.ScreenMetrics;

import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v2.apidata.AssetDataLoader;
import ir.brideren.photovideomaker.v2.apidata.ConfigValues;

import java.io.File;

import insets.InsetsHolder;
import insets.InsetsUtil;

import storage.StoragePaths;

public class MainSplash extends AppCompatActivity { public AdsManager adsHelper;
    public MainSplash self = this;
    public RelativeLayout loadingView;

    public MyApplication application;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
/** Google Bar top **/
        InsetsHolder insetsHolder = InsetsUtil.getInsetsHolder(getWindow().getDecorView());
        if (insetsHolder != null) {
            insetsHolder.applyPadding();
            insetsHolder.clearInsets();
        }
/** -- **/
        setContentView(R.layout.activity_splash);

        application = MyApplication.instance;

        File rootDir = StoragePaths.appRoot;
        String rootPath = rootDir.getAbsolutePath();
        // Each folder is created if needed before its path is stored on the application object.
        StoragePaths.ensureDir(this, rootPath);

        application.rootPath = rootPath;

        File cacheDir = StoragePaths.cacheDir;
        String cachePath = cacheDir.getAbsolutePath();
        StoragePaths.ensureDir(this, cachePath);

        application.cachePath = cachePath;

        // Data paths point at the root folder, and working paths point at the cache folder.
        application.dataPath = application.rootPath;
        application.workPath = application.cachePath;

        ObjectThemeForVideo theme = new ObjectThemeForVideo();
        theme.type = ObjectThemeForVideo.TypeTheme.THEME_2D;
        theme.theme2D = application.themeType;
        // The theme type's name is stored as the default, and fillThemes receives the 2D theme
        // object.
        application.defaultTheme = theme.theme2D.getTheme().toString();
        application.fillThemes(theme);

        //Width screen
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int widthScreen = metrics.widthPixels;
        int heightScreen = metrics.heightPixels;
        ScreenMetrics.width = widthScreen;
        // usable height leaves out the status bar
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up by resource name; if it is absent, the full height is
        // used. E.g. 2400 px with a 63 px bar gives 2337.
        ScreenMetrics.height = heightScreen - (statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0);

        /**Dis Notification**/
        Context context = getApplication();
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels notification 1201; any failure is only logged.
            manager.cancel(1201);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adsHelper = new AdsManager(self);
        adsHelper.loadAppnextInterstitial();

        loadingView = findViewById(R.id.viewLoading);
        loadingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        // Work continues in AssetDataLoader, which receives both this activity and a SplashHelper
        // for it.
        new AssetDataLoader(self, new SplashHelper(this)).execute();
    }
}
