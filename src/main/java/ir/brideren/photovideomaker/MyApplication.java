/*
 * Process-wide application object that, at startup, copies the bundled effect, filter and thumb
 * asset folders into the app's data directory. When a network connection is present, it also
 * writes a fixed set of ad settings into the "AdsNetworkAPI" preferences, then loads the native
 * libraries, opens the xlog appender and prepares the storage folders. It doubles as a shared
 * holder of editor state: static lists of images, audio cuts, filters and videos, plus
 * per-instance theme and path fields that other screens reach through the static instance.
 * Activity-start callbacks record the current activity. Each time the whole app comes to the
 * foreground, the nested AppOpenAdManager shows a fresh app-open ad on that activity or, if none
 * is held, starts loading one for the next time.
 */
package ir.brideren.photovideomaker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import app.ads.AdsPrefs;
import appstate.AppStateChecker;
import app.media.ImageItem;
import app.slideshow.model.TextFrameItem;
import k9.ForegroundActivityListener;
import k9.ForegroundActivityRef;
import app.models.LabelItem;
import audio.AudioFileEntry;
import model.EffectItem;
import model.FilterEntry;
import storage.StoragePaths;
import network.ConnectionChecker;

import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectImageForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.data.ObjectThemeForVideo;
import ir.brideren.photovideomaker.v1.slideshowcreator.mask.THEMES2D;
import ir.syroza.galleryvideo.model.VideoData;
import ir.syroza.selectdata.model.ConstantValues;
import progress.ProgressScreen;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static ArrayList<FilterEntry> effectList = new ArrayList<>();
    /**
     * Assigned at the start of onCreate, so code that reaches the instance fields through it
     * relies on onCreate having run first.
     */
    public static MyApplication instance;
    public static ArrayList<AudioFileEntry> savedCuts = new ArrayList<>();

    static {
        // list allocated and discarded
        new ArrayList<>();
    }

    public static AudioFileEntry selectedItem = null;
    /**
     * Added once for every gap between two neighbouring images when getTotalDuration adds up the
     * slideshow length.
     */
    public static float frameDuration = 25.0F;

    public static int selectedIndex = -1;

    public static String colorFilterConfig = "";
    public static String filterImagePath;
    /**
     * Default output size of 480x270, a 16:9 ratio.
     */
    public static int videoWidth = 480, videoHeight = 270;
    public static float scaleFactor = 1.0F;
    public static boolean renderThemeDemo = false;
    public static boolean isPreview = false;
    public static boolean isPlaying = false;
    public static boolean encodeAfterRender = false;
    public static boolean needsReload = false;
    public static boolean isEffectLoading = false;
    public static ArrayList<ImageItem> themeImages = new ArrayList<>();


    /**
     * Set in onCreate to the app data directory on API 24 and later, or to the files directory on
     * older versions; the asset copies are written below it.
     */
    public static File dataDir = null;
    /**
     * Result of getExternalFilesDir, which the platform may return as null when shared storage is
     * not available.
     */
    public static File storageDir = null;
    /**
     * Empty until onCreate runs; after that, dataPath holds the same value as rootPath and
     * workPath holds the same value as cachePath.
     */
    public String dataPath = "";
    public String rootPath = "";
    public String cachePath = "";
    public String projectPath = "";
    public String workPath = "";
    public String filterImageName = "";
    public String effectZipPath = "";
    public ObjectImageForVideo currentImage;
    public int pageIndex = 0;
    public int imageCount = 0;
    public String currentPath;
    public float secondsPerImage = 1.0F;
    public int alpha = 255;
    public ArrayList<LabelItem> stickerList = new ArrayList<>();
    public ArrayList<EffectItem> effectFrames = new ArrayList<>();
    public ArrayList<ImageItem> demoImages = new ArrayList<>();
    public ArrayList<String> pathList = new ArrayList<>();
    public ArrayList<String> demoFramePaths = new ArrayList<>();
    public THEMES2D themeType = THEMES2D.SKEW_RIGHT_MEARGE;
    /**
     * Refilled by fillThemes with one entry per allowed image.
     */
    public ArrayList<ObjectThemeForVideo> themeList = new ArrayList<>();
    public ArrayList<ObjectThemeForVideo> demoThemes = new ArrayList<>();
    public String defaultTheme = "NO_THEME";
    public String defaultSingleTheme = "NO_THEME_SINGLE";
    public static boolean isRenderDone = true;
    /**
     * Activity on which the next app-open ad is shown. It is not replaced while an ad is on
     * screen, and loadAd reads preferences through it, so it must be non-null before a load
     * starts.
     */
    public Activity currentActivity;
    /**
     * Created as the last step of onCreate.
     */
    public AppOpenAdManager appOpenAdManager;
    public static String frameImagePath;
    public static ForegroundActivityListener preparingScreen;
    public static ForegroundActivityRef audioSource;
    public static ProgressScreen progressScreen;
    public static ArrayList<ImageItem> imageList = new ArrayList<>();
    public static ArrayList<TextFrameItem> musicList = new ArrayList<>();
    public static ArrayList<VideoData> videoList = new ArrayList<>();

    /**
     * Walks the running-service list the system reports, with no cap on its length, and matches by
     * fully qualified class name; returns false when nothing matches.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies one asset to dstFilePath in 2 KB chunks, creating the parent folders first and
     * overwriting any existing file. If the asset can't be opened or a write fails, only a stack
     * trace is printed and the caller is not told.
     */
    public final void copyAssetFile(String srcFilePath, String dstFilePath) {
        File dstFile = new File(dstFilePath);
        File parentFile = dstFile.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }

        BufferedInputStream inPutStream = null;
        BufferedOutputStream outPutStream = null;
        try {
            inPutStream = new BufferedInputStream(getAssets().open(srcFilePath));
            outPutStream = new BufferedOutputStream(new FileOutputStream(dstFile));
            byte[] buffer = new byte[2048];
            int ret;
            // read returns -1 at end of stream, so only a negative result ends the loop.
            while ((ret = inPutStream.read(buffer)) >= 0) {
                outPutStream.write(buffer, 0, ret);
            }
            outPutStream.close();
            inPutStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recursively mirrors an asset path onto dstDirPath. A path with an empty listing is copied as
     * a file; otherwise the target folder is made and each child is handled the same way. For
     * example, "filter" listing a.png and sub copies filter/a.png and then recurses into
     * filter/sub. Empty arguments, a null listing or a folder that can't be created end the call
     * silently, and any exception is printed and swallowed.
     */
    public final void copyAssetDir(String srcDirPath, String dstDirPath) {
        if (TextUtils.isEmpty(srcDirPath) || TextUtils.isEmpty(dstDirPath)) {
            return;
        }

        // Both the asset path and the target path are joined with the platform separator, which is
        // '/' on Android.
        String filePathUri = File.separator;

        try {
            String[] subDirList = getAssets().list(srcDirPath);
            if (subDirList == null) {
                return;
            }

            // AssetManager.list returns an empty array for a plain file, and that is how a file is
            // told apart from a folder here.
            if (subDirList.length == 0) {
                copyAssetFile(srcDirPath, dstDirPath);
            } else {
                File file = new File(dstDirPath);
                if (!file.exists() && !file.mkdirs()) {
                    return;
                }

                for (String subPath : subDirList) {
                    String subSrcDirPath = srcDirPath + filePathUri + subPath;
                    String subDstDirPath = dstDirPath + filePathUri + subPath;
                    copyAssetDir(subSrcDirPath, subDstDirPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills themeList with ConstantValues.maxImages references to the one theme object passed in,
     * so a later change to that object shows in every slot.
     */
    public final void fillThemes(ObjectThemeForVideo theme) {
        this.themeList.clear();
        for (int i = 0; i < ConstantValues.maxImages; i++) {
            this.themeList.add(theme);
        }
    }
    /**
     * Gives the sum of all image durations plus one frameDuration per gap: d0 + ... + d(n-1) +
     * (n-1) * frameDuration. The loop stops before the last image, so that image's duration is
     * added on the final pass (i = n-2). Example with durations 2, 3, 4 and frameDuration 25: i=0
     * adds 27; i=1 adds 4, then 25 + 3, giving 59 in total. An empty list gives 0.
     */
    public final float getTotalDuration() {
        float duration = 0.0F;
        // A single image has no transition, only its own duration.
        if (imageList.size() == 1) {
            duration = imageList.get(0).duration;
        }

        for (int i = 0; i < imageList.size() - 1; i++) {
            int pictureDuration = imageList.get(i).duration;
            if (i == imageList.size() - 2) {
                duration += imageList.get(i + 1).duration;
            }
            duration = duration + frameDuration + pictureDuration;
        }
        return duration;
    }

    /**
     * Runs on the main thread before any activity. Steps: set instance and the directories that
     * later steps read; copy assets on every launch, overwriting earlier copies; write ad settings
     * if online; load native code before any Xlog call; create folders; then register the
     * lifecycle hooks and create the ad manager.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // getDataDir exists only from API 24. Older versions use the files directory, which sits
        // one level lower inside it, so the copied folders land in different places depending on
        // the version.
        if (Build.VERSION.SDK_INT >= 24) {
            dataDir = getDataDir();
        } else {
            dataDir = getFilesDir();
        }
        storageDir = getExternalFilesDir(null);
        // Effects go under effect/assets, while filter and thumb keep their own folder names
        // directly under dataDir.
        copyAssetDir("effect", dataDir.getAbsolutePath() + "/effect/assets");
        copyAssetDir("filter", dataDir.getAbsolutePath() + "/filter");
        copyAssetDir("thumb", dataDir.getAbsolutePath() + "/thumb");


        instance = this;

        // Everything in this block runs only when a connection is present at launch; an offline
        // start leaves in place whatever values an earlier run stored.
        if (ConnectionChecker.isConnected(this)) {
            if (!AppStateChecker.isAdsDisabled(this) && ConnectionChecker.isConnected(this)) {
                AdsPrefs.isAdsShown(this);
                AdsPrefs.getStartAppId(this);
                if (AdsPrefs.isAdsShown(this)) {
                    Objects.requireNonNull(AdsPrefs.getStartAppId(this));
                }
            }

            // Each key gets its own editor and commit, which writes synchronously, so every value
            // is on disk before the next one is set.
            SharedPreferences.Editor editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("NamePubDev", "namePubDev");
            editor.commit();


            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("HaveAdmobBanner", 1);
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putInt("HaveAdmobInteral", 1);
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putInt("net2Banner", 1);
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putInt("net2Interal", 1);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("isShowAdsLocal", 1);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("IsShowAdsLocalInteral", 0);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("solanduocshowads", 1);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("ReturnAd_StartApp", 0);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("DisableSplash_StartApp", 0);
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putInt("DebugValue", 1);
            editor.commit();

            getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).getInt("net2Banner", 0);
            AdsPrefs.getNet2Interval(this);

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("banner",
                    "YOUR_ADMOB_BANNER_ID");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("interal",
                    "YOUR_ADMOB_INTERSTITIAL_ID");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("interalinapp",
                    "YOUR_ADMOB_INTERSTITIAL_ID");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("AdsNaviteAdmob",
                    "YOUR_ADMOB_NATIVE_ID");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("reword",
                    "YOUR_ADMOB_REWARDED_ID");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("reopendAdmob",
                    "YOUR_ADMOB_APP_OPEN_ID");
            editor.commit();

            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("banner", "");
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("interal", "");
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("interalinapp",
                    "");
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("AdsNaviteAdmob",
                    "");
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("reword", "111");
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getString("reopendAdmob",
                    "111");

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("IdStartApp", "app_id_startapp");
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putString("idUnity", "");
            editor.commit();

            AdsPrefs.getStartAppId(this);
            getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE)
                    .getString("idUnity", "11");

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("AdsIrc", "id_irc");
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putString("TapJoy", "id_tapjoy");
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putString("id_appnext", "id_appnext");
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putString("NetworkBanner", "admob");
            editor.commit();


            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putString("NetworkInteral", "admob");
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI",
                    MODE_PRIVATE).edit();
            editor.putBoolean("ShowAds", true);
            editor.commit();

            // FirstInstall counts launches that had a connection: it is read with a default of 0,
            // increased by one and written back.
            int oldCountInstall = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).getInt("FirstInstall",
                    0);
            oldCountInstall = oldCountInstall + 1;
            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putInt("FirstInstall", oldCountInstall);
            editor.commit();

            editor = getSharedPreferences(
                    "AdsNetworkAPI", MODE_PRIVATE)
                    .edit();
            editor.putString(
                    "ContentUpdateNewVersion", "content_notifi");
            editor.commit();

            editor = getSharedPreferences("AdsNetworkAPI", MODE_PRIVATE).edit();
            editor.putInt("NumberVersionAppAvailable", -1);
            editor.commit();
        }
        // The libraries are loaded in this order before Xlog is touched; if one is missing,
        // loadLibrary throws UnsatisfiedLinkError and startup ends there.
        System.loadLibrary("trinity");
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
        // Opens an asynchronous appender that writes "trinity"-prefixed log files into the trinity
        // folder under the files directory and also prints to the console; Log calls are then
        // routed through this Xlog.
        Xlog.appenderOpen(1, Xlog.AppednerModeAsync, "", getFilesDir().getAbsolutePath() + "/trinity", "trinity", 0, "");
        Xlog.setConsoleLogOpen(true);
        Log.setLogImp(new Xlog());

        // Each StoragePaths folder is passed to ensureDir before its path is stored; the temp
        // folder is instead created directly if it is missing.
        File storageRootFolder = StoragePaths.appRoot;
        String rootPath = storageRootFolder.getAbsolutePath();
        StoragePaths.ensureDir(this, rootPath);
        this.rootPath = rootPath;

        //cache folder
        File cacheFolder = StoragePaths.cacheDir;
        String cachePath = cacheFolder.getAbsolutePath();
        StoragePaths.ensureDir(this, cachePath);
        this.cachePath = cachePath;
        dataPath = this.rootPath;
        workPath = this.cachePath;

        File tempFolder = StoragePaths.tempDir;
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }

        // Registering itself supplies onActivityStarted, while the process lifecycle observer
        // supplies onMoveToForeground once per foreground entry of the whole app, not once per
        // activity.
        registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }


    @Override
    public final void onActivityStarted(Activity activity) {
        if (!appOpenAdManager.isShowing) {
            currentActivity = activity;
        }
    }

    /**
     * The remaining activity callbacks exist only to satisfy the interface and do nothing.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        appOpenAdManager.showAd(currentActivity, new NoOpAdCallback());
    }

    /**
     * Holds at most one loaded app-open ad with its load time. Its two flags keep a second load
     * from starting while one is loading, and a second show from starting while an ad is on
     * screen.
     */
    public final class AppOpenAdManager {
        public AppOpenAd appOpenAd = null;
        public boolean isLoading = false;
        public boolean isShowing = false;
        /**
         * Wall-clock milliseconds of the last successful load; 0 until one arrives.
         */
        public long loadTime = 0;

        /**
         * Starts an asynchronous portrait app-open load unless a load is already running or a
         * fresh ad is held. The ad unit id comes from the reopendAdmob preference, read through
         * currentActivity, with "111" used if the key was never written. Both outcomes clear
         * isLoading; a failure leaves appOpenAd as it was.
         */
        public final void loadAd(Context context) {
            if (isLoading || isAdAvailable()) {
                return;
            }

            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            String unitId = currentActivity
                    .getSharedPreferences("AdsNetworkAPI", MODE_PRIVATE)
                    .getString("reopendAdmob", "111");
            AppOpenAd.load(context, unitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                            loadAdError.getMessage();
                        }
                    });
        }

        /**
         * True only when an ad is held and its age (now minus loadTime) is under 14400000 ms,
         * which is 4 × 3600 × 1000.
         */
        public final boolean isAdAvailable() {
            // a loaded ad is usable for four hours
            return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }

        /**
         * Does nothing while an ad is on screen. With no fresh ad, it reports onAdSkipped at once
         * and starts a load for next time. Otherwise, after the ad is dismissed or fails to show,
         * it drops the used ad, clears isShowing, calls the matching callback and preloads the
         * next ad.
         */
        public final void showAd(Activity activity, AdCallback callback) {
            if (isShowing) {
                return;
            }
            if (!isAdAvailable()) {
                callback.onAdSkipped();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowing = false;
                    callback.onAdDismissed();
                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                    isShowing = false;
                    adError.getMessage();
                    callback.onAdSkipped();
                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
            // Set before show, so that activity starts and showAd calls made while the ad opens
            // find the flag already raised.
            isShowing = true;
            appOpenAd.show(activity);
        }
    }

    /**
     * Reports how an app-open attempt ended: onAdSkipped when no fresh ad was held or showing
     * failed, and onAdDismissed after the user closed an ad that was shown.
     */
    public interface AdCallback {
        void onAdSkipped();

        void onAdDismissed();
    }
}
