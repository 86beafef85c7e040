/*
 * Places and drives ads for one host activity: banners from AdMob, from Appnext, or built locally
 * from SharedAdItems; an AdMob native ad in a FrameLayout; and interstitials shown before the next
 * activity starts. Most entry points first check AppStateChecker.isAdsDisabled and
 * AdsPrefs.isAdsShown, and some also check connectivity; which network to use is read from the
 * "AdsNetworkAPI" shared preferences. Interstitials must be loaded first with
 * loadAppnextInterstitial or loadAdmobInterstitial, which fill the fields that showInterstitial
 * and showInterstitialThenStart read. The banner and native ad objects are kept in fields so that
 * pauseAds, resumeAds and destroyAds can reach them.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.squareup.picasso.Picasso;

import appstate.AppStateChecker;
import network.ConnectionChecker;

import java.util.ArrayList;
import java.util.Random;

public final class AdsManager {
    /**
     * Host activity. The preference lookups and gate checks always read this field, even in
     * methods that take their own Activity parameter; that parameter is used only to start the
     * next activity or to load the native ad.
     */
    public Activity activity;
    /**
     * Static, so the count is shared by every AdsManager instance. It is advanced on the
     * "Startapp" path and on fallback case 2, and reset to 0 once it reaches getAdsShowInterval.
     * With the default interval of 3 it goes 1, 2, 3, then back to 0 on the fourth such call.
     */
    public static int adShowCount = 0;

    /**
     * Destroyed by destroyAds when not null.
     */
    public NativeAd nativeAd;
    /**
     * Replaced on each showAdmobBanner call; the pause, resume and destroy methods act only on the
     * latest one.
     */
    public AdView admobBanner;
    /**
     * Set by the load callback in loadAdmobInterstitial. It becomes null again when loading fails
     * or once the ad has shown, so each show needs a fresh load.
     */
    public InterstitialAd admobInterstitial;
    /**
     * Created by loadAppnextInterstitial; showInterstitialThenStart shows it only once isAdLoaded
     * reports true.
     */
    public Interstitial appnextInterstitial;

    public AdsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides the frame when ads are disabled or ShowAds is false. Otherwise it loads a native ad
     * into the frame; an exception thrown while the load is being set up is printed and the frame
     * is left as it was.
     */
    public void showNativeAd(Activity activity, FrameLayout nativeFrame) {
        if(AppStateChecker.isAdsDisabled(this.activity)) {
            nativeFrame.setVisibility(View.GONE);
        } else {
            if (!AdsPrefs.isAdsShown(this.activity)) {
                nativeFrame.setVisibility(View.GONE);
            } else {
                try {
                    loadNativeAd(activity, nativeFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns without touching the layout when ads are disabled, the device is offline or ShowAds
     * is false, so any earlier content stays in place.
     */
    public void showBanner(LinearLayout frAdmobBanner) {
        try {
            if (AppStateChecker.isAdsDisabled(activity)) {
                return;
            }
            if (!ConnectionChecker.isConnected(activity) || !AdsPrefs.isAdsShown(activity)) {
                return;
            }

            // Mode 0 is Context.MODE_PRIVATE. A missing "NetworkBanner" value reads as the empty
            // string, which matches no name and so falls through to the local banner.
            String bannerNetwork = activity.getSharedPreferences("AdsNetworkAPI",0).getString("NetworkBanner", "");
            if (bannerNetwork.equalsIgnoreCase("Admob")) {
                this.showAdmobBanner(frAdmobBanner);
                return;
            }
            // Only "Admob" and "Appnext" reach a network; "Unity", "Local" and any other value all
            // build the local banner.
            if (bannerNetwork.equalsIgnoreCase("Appnext")) {
                this.showAppnextBanner(frAdmobBanner);
            } else if (bannerNetwork.equalsIgnoreCase("Unity")) {
                this.showLocalBanner(frAdmobBanner);
            } else if (bannerNetwork.equalsIgnoreCase("Local")) {
                this.showLocalBanner(frAdmobBanner);
            } else {
                this.showLocalBanner(frAdmobBanner);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

    }

    /**
     * Each branch leads to starting nextActivity. It happens either at once or from an ad callback
     * after the ad is dismissed, closes or fails. The three gates come first, and each skips the
     * ad and starts the activity right away.
     */
    public void showInterstitial(Activity activity, Class nextActivity, ArrayList<AdExtra> extras) {
        if (AppStateChecker.isAdsDisabled(this.activity)) {
            this.startNextActivity(activity, nextActivity, extras);
            return;
        }
        if (!ConnectionChecker.isConnected(this.activity)) {
            this.startNextActivity(activity, nextActivity, extras);
            return;
        }
        if (!AdsPrefs.isAdsShown(this.activity)) {
            this.startNextActivity(activity, nextActivity, extras);
            return;
        }
        if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("Admob")) {
            if (this.admobInterstitial != null) {
                // The ad is shown on this.activity, while the next activity is started from the
                // activity parameter.
                this.admobInterstitial.show(this.activity);
                this.admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The next activity starts only after the user dismisses the AdMob ad.
                        AdsManager.this.startNextActivity(activity, nextActivity, extras);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                        // The fallback depends on net2Interal. Value 1, or any value other than 2
                        // or 3, tries the Appnext interstitial. Value 2 starts at once and
                        // advances adShowCount. Value 3 starts at once with no ad.
                        switch (AdsPrefs.getNet2Interval(AdsManager.this.activity)) {
                            case 1: {
                                AdsManager.this.showInterstitialThenStart(activity, nextActivity, extras);
                                break;
                            }
                            case 2: {
                                AdsManager.this.startNextActivity(activity, nextActivity, extras);
                                if (AdsManager.adShowCount >= AdsPrefs.getAdsShowInterval(AdsManager.this.activity)) {
                                    AdsManager.adShowCount = 0;
                                    break;
                                }
                                AdsManager.adShowCount++;
                                break;
                            }
                            case 3: {
                                AdsManager.this.startNextActivity(activity, nextActivity, extras);
                                break;
                            }
                            default: {
                                AdsManager.this.showInterstitialThenStart(activity, nextActivity, extras);
                            }
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Drops the reference once the ad is on screen, so a later
                        // showInterstitial takes the no-ad branch below until
                        // loadAdmobInterstitial delivers a new ad.
                        AdsManager.this.admobInterstitial = null;
                    }
                });
                return;
            } else {
                // No AdMob ad is ready, because it is still loading, failed to load or was already
                // shown. The same net2Interal fallback as for a show failure applies here.
                switch (AdsPrefs.getNet2Interval(this.activity)) {
                    case 1: {
                        this.showInterstitialThenStart(activity, nextActivity, extras);
                        break;
                    }
                    case 2: {
                        this.startNextActivity(activity, nextActivity, extras);
                        if (adShowCount >= AdsPrefs.getAdsShowInterval(this.activity)) {
                            adShowCount = 0;
                            break;
                        }
                        adShowCount++;
                        break;
                    }
                    case 3: {
                        this.startNextActivity(activity, nextActivity, extras);
                        break;
                    }
                    default: {
                        this.showInterstitialThenStart(activity, nextActivity, extras);
                    }
                }
                return;
            }
        }
        // Names other than "Admob" are compared one by one, ignoring case. "appnext" goes through
        // showInterstitialThenStart, "Startapp" starts at once and advances the counter, and
        // "Unity", "Local" or any other value start at once with no ad.
        if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("appnext")) {
            this.showInterstitialThenStart(activity, nextActivity, extras);
        } else if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("Startapp")) {
            this.startNextActivity(activity, nextActivity, extras);
            if (adShowCount >= AdsPrefs.getAdsShowInterval(this.activity)) {
                adShowCount = 0;
            } else {
                adShowCount++;
            }
        } else if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("Unity")) {
            this.startNextActivity(activity, nextActivity, extras);
        } else if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("Local")) {
            this.startNextActivity(activity, nextActivity, extras);
        } else {
            this.startNextActivity(activity, nextActivity, extras);
        }
    }

    /**
     * Uses the same gate as the show methods, so nothing is destroyed while ads are disabled or
     * ShowAds is false.
     */
    public void destroyAds() {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (!AdsPrefs.isAdsShown(this.activity)) {
                return;
            }
            if (this.admobBanner != null) {
                this.admobBanner.destroy();
            }
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Only the AdMob banner is paused; the native ad is not touched.
     */
    public void pauseAds() {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (!AdsPrefs.isAdsShown(this.activity)) {
                return;
            }
            if (this.admobBanner != null) {
                this.admobBanner.pause();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Resumes only the AdMob banner, under the same gate as pauseAds.
     */
    public void resumeAds() {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (!AdsPrefs.isAdsShown(this.activity)) {
                return;
            }
            if (this.admobBanner != null) {
                this.admobBanner.resume();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Builds a house-ad banner from one random entry of SharedAdItems.items and does nothing when
     * the list is empty. This method checks only the disabled flag; showBanner applies the ShowAds
     * and connectivity checks before calling it.
     */
    public void showLocalBanner(LinearLayout adLayout) {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (SharedAdItems.items.size() > 0) {
                // Both bounds are inclusive, so with 4 items the index is between 0 and 3.
                int randomItem = this.getRandomNumber(0, SharedAdItems.items.size() - 1);
                AdItem adItem = SharedAdItems.items.get(randomItem);
                // The row height is the smart banner height in pixels for this activity's display,
                // so it matches an AdMob banner slot.
                AdSize adSize = AdSize.SMART_BANNER;
                int bannerSize = adSize.getHeightInPixels(this.activity);
                LinearLayout rootLayout = new LinearLayout(this.activity);
                rootLayout.removeAllViews();
                rootLayout.setGravity(Gravity.CENTER);
                // The weights 2.0, 5.5 and 2.5 add up to 10, so the image, text and button columns
                // take 20%, 55% and 25% of the width. A width of 0 lets the weights decide the
                // size; -1 is MATCH_PARENT and -2 is WRAP_CONTENT.
                LinearLayout.LayoutParams layoutLeft = new LinearLayout.LayoutParams(0, -1, 2.0f);
                LinearLayout.LayoutParams layoutCenter = new LinearLayout.LayoutParams(0, -1, 5.5f);
                LinearLayout.LayoutParams layoutRight = new LinearLayout.LayoutParams(0, -2, 2.5f);
                LinearLayout.LayoutParams rlBannerParam = new LinearLayout.LayoutParams(-1, bannerSize, 10.0f);
                rootLayout.setLayoutParams(rlBannerParam);
                // Clearing the container first means repeated calls replace the banner instead of
                // stacking banners.
                adLayout.removeAllViews();
                adLayout.addView(rootLayout);
                RelativeLayout leftLayout = new RelativeLayout(this.activity);
                leftLayout.setLayoutParams(layoutLeft);
                rootLayout.addView(leftLayout);
                ImageView imageViewBasic = new ImageView(this.activity);
                RelativeLayout.LayoutParams imageParamsBasic = new RelativeLayout.LayoutParams(-1, -1);
                imageViewBasic.setLayoutParams(imageParamsBasic);
                leftLayout.addView(imageViewBasic);
                // Picasso loads the image in the background and fills the view later; no
                // completion callback is passed.
                Picasso.get().load(adItem.image).into(imageViewBasic, null);
                RelativeLayout.LayoutParams adsParam = new RelativeLayout.LayoutParams(-2, -2);
                adsParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adsParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                int padding = 0;
                TextView adsTv = new TextView(this.activity);
                adsTv.setLayoutParams(adsParam);
                adsTv.setText("ads");
                adsTv.setBackgroundColor(0xFF282928);
                adsTv.setTypeface(null, Typeface.ITALIC);
                adsTv.setTextColor(0xFFF0F5FA);
                adsTv.setMaxLines(1);
                leftLayout.addView(adsTv);
                // Tapping the small "ads" tag only shows a toast.
                adsTv.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Toast.makeText(AdsManager.this.activity, "Ads by Application Deverloper!", Toast.LENGTH_SHORT).show();
                    }
                });
                LinearLayout centerLayout1 = new LinearLayout(this.activity);
                centerLayout1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                centerLayout1.removeAllViews();
                centerLayout1.setOrientation(LinearLayout.VERTICAL);
                centerLayout1.setLayoutParams(layoutCenter);
                rootLayout.addView(centerLayout1);
                TextView txtAdsNameBasic = new TextView(this.activity);
                txtAdsNameBasic.setText(adItem.name);
                txtAdsNameBasic.setTypeface(null, Typeface.BOLD);
                txtAdsNameBasic.setTextColor(Color.BLACK);
                txtAdsNameBasic.setMaxLines(1);
                centerLayout1.addView(txtAdsNameBasic);
                TextView txtAdsLabelBasic = new TextView(this.activity);
                txtAdsLabelBasic.setText(adItem.label);
                txtAdsLabelBasic.setTypeface(null, Typeface.NORMAL);
                txtAdsLabelBasic.setTextColor(0xFF7A807D);
                txtAdsLabelBasic.setMaxLines(1);
                centerLayout1.addView(txtAdsLabelBasic);
                TextView txtAdsButtonBasic = new TextView(this.activity);
                txtAdsButtonBasic.setGravity(Gravity.CENTER);
                txtAdsButtonBasic.setLayoutParams(layoutRight);
                rootLayout.addView(txtAdsButtonBasic);
                // The padding is 0 horizontally and 15 pixels vertically.
                txtAdsButtonBasic.setPadding(padding, 15, padding, 15);
                txtAdsButtonBasic.setText("Install Now!");
                txtAdsButtonBasic.setTypeface(null, Typeface.BOLD);
                txtAdsButtonBasic.setTextColor(Color.WHITE);
                txtAdsButtonBasic.setBackgroundColor(0xFF05EB70);
                adLayout.setOnClickListener(new AdLayoutClickListener());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Checks only the disabled flag. It is reached from showBanner and also as the fallback when
     * an AdMob banner fails to load.
     */
    public void showAppnextBanner(LinearLayout frAdmobBanner) {
        if (AppStateChecker.isAdsDisabled(this.activity)) {
            return;
        }
        BannerView bannerView = new BannerView(this.activity);
        // Clears the container so the Appnext banner replaces whatever was there, including a
        // failed AdMob banner.
        frAdmobBanner.removeAllViews();
        frAdmobBanner.addView(bannerView);
        // The placement id shares the "id_appnext" preference with the Appnext interstitial; a
        // missing value gives an empty id.
        bannerView.setPlacementId(this.activity.getSharedPreferences("AdsNetworkAPI",0).getString("id_appnext", ""));
        bannerView.setBannerSize(BannerSize.BANNER);
        BannerAdRequest bannerAdRequest = new BannerAdRequest();
        bannerAdRequest.setCategories("category1, category2").setPostback("Postback string");
        bannerView.loadAd(bannerAdRequest);
        bannerView.setBannerListener(new AppnextBannerListener());
    }

    /**
     * Copies each AdExtra as a string extra. A null list adds no extras, and a repeated key keeps
     * the value of its last entry. The current activity is not finished.
     */
    public void startNextActivity(Activity activity, Class<?> cls, ArrayList<AdExtra> extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            for (int i = 0; i < extras.size(); i++) {
                AdExtra extraItem = extras.get(i);
                intent.putExtra(extraItem.key, extraItem.value);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Returns a value between i and i2, both included; for example, 0 and 4 give nextInt(5) plus
     * 0, which is 0 to 4. If i2 is less than i the bound is not positive and nextInt throws
     * IllegalArgumentException.
     */
    private int getRandomNumber(int i, int i2) {
        return new Random().nextInt((i2 - i) + 1) + i;
    }

    /**
     * Has no gate checks of its own; showNativeAd applies them before calling it.
     */
    public void loadNativeAd(Activity activity, final FrameLayout frAds) {
        // The ad unit id is read from the "AdsNaviteAdmob" key; a missing value gives an empty id.
        String adId = activity.getSharedPreferences("AdsNetworkAPI",0).getString("AdsNaviteAdmob", "");
        AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
        // NativeAdLoadedListener gets this manager, the activity and the frame for the loaded ad.
        builder.forNativeAd(new NativeAdLoadedListener(this, activity, frAds));
        // Video creatives start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // HideOnFailAdListener hides the frame when the load fails.
        AdLoader adLoader = builder.withNativeAdOptions(adOptions)
                .withAdListener(new HideOnFailAdListener(frAds))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Clears the container and wraps a fresh AdView in a full-width row that is 4 pixels taller
     * than the banner. For example, BANNER is 50 dp tall, which is 100 px at density 2, so the row
     * is 104 px.
     */
    public void showAdmobBanner(final LinearLayout frAdmobBanner) {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (!AdsPrefs.isAdsShown(this.activity)) {
                return;
            }
            AdSize adSize = AdSize.BANNER;
            int bannerSize = adSize.getHeightInPixels(this.activity);
            frAdmobBanner.removeAllViews();
            LinearLayout rootLayout = new LinearLayout(this.activity);
            LinearLayout.LayoutParams rlBannerParam = new LinearLayout.LayoutParams(-1, bannerSize + 4);
            rootLayout.setLayoutParams(rlBannerParam);
            rootLayout.setGravity(Gravity.CENTER);
            frAdmobBanner.addView(rootLayout);
            // The field is overwritten on every call, so pauseAds, resumeAds and destroyAds reach
            // only the newest banner.
            this.admobBanner = new AdView(this.activity);
            String bannerId = this.activity.getSharedPreferences("AdsNetworkAPI",0).getString("banner", "");
            this.admobBanner.setAdUnitId(bannerId);
            this.admobBanner.setAdSize(adSize);

            LinearLayout.LayoutParams bannerViewParam = new LinearLayout.LayoutParams(-1, -2);
            this.admobBanner.setLayoutParams(bannerViewParam);
            rootLayout.addView(this.admobBanner);
            AdRequest adRequest = new AdRequest.Builder().build();
            this.admobBanner.loadAd(adRequest);
            // The listener is attached after loadAd is called; only the failure callback does any
            // work.
            this.admobBanner.setAdListener(new AdListener() {
                public void onAdClicked() {
                }

                public void onAdClosed() {
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // The fallback depends on "net2Banner": 3 gives the local banner, and 1 or any
                    // other value, including the default 0, gives the Appnext banner. When
                    // SharedAdItems is empty, the local fallback adds nothing and the failed
                    // AdView stays in the container.
                    switch (AdsManager.this.activity.getSharedPreferences("AdsNetworkAPI",0).getInt("net2Banner", 0)) {
                        case 1: {
                            AdsManager.this.showAppnextBanner(frAdmobBanner);
                            break;
                        }
                        case 3: {
                            AdsManager.this.showLocalBanner(frAdmobBanner);
                            break;
                        }
                        default: {
                            AdsManager.this.showAppnextBanner(frAdmobBanner);
                        }
                    }
                }

                public void onAdLoaded() {
                }

                public void onAdOpened() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the AdMob interstitial first, which runs its own gate checks, then starts the
     * Appnext one. The Appnext part runs without the disabled or ShowAds checks.
     */
    public void loadAppnextInterstitial() {
        try {
            this.loadAdmobInterstitial();
            Appnext.init(this.activity);
            // Uses the same "id_appnext" preference as the Appnext banner placement.
            String appnextId = this.activity.getSharedPreferences("AdsNetworkAPI",0).getString("id_appnext", "");
            this.appnextInterstitial = new Interstitial(this.activity, appnextId);
            this.appnextInterstitial.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous load only when NetworkInteral equals "Admob", ignoring case. A
     * showInterstitial call made before the result arrives finds the field null and takes the
     * fallback branch.
     */
    public void loadAdmobInterstitial() {
        try {
            if (AppStateChecker.isAdsDisabled(this.activity)) {
                return;
            }
            if (!AdsPrefs.isAdsShown(this.activity)) {
                return;
            }

            if (AdsPrefs.getNetworkInterstitial(this.activity).equalsIgnoreCase("Admob")) {


                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad unit id is read from the "interalinapp" key; a missing value gives an
                // empty id.
                String interstitialId = this.activity.getSharedPreferences("AdsNetworkAPI",0).getString("interalinapp", "");
                InterstitialAd.load(this.activity, interstitialId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        // Load failures are only logged under the "AdsNetworkConfig" tag, and the
                        // field is cleared.
                        Log.i("AdsNetworkConfig", errorCode.getMessage());
                        AdsManager.this.admobInterstitial = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        AdsManager.this.admobInterstitial = interstitialAd;
                        Log.i("AdsNetworkConfig", "onAdLoaded");
                    }
                });
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Shows the Appnext interstitial if one is loaded, then starts the next activity when the ad
     * closes or reports an error. If ads are disabled, it advances adShowCount and starts at once.
     * If no Appnext interstitial exists or none is loaded yet, it starts at once.
     */
    public void showInterstitialThenStart(Activity activity, Class<?> cls, ArrayList<AdExtra> extras) {
        if (AppStateChecker.isAdsDisabled(this.activity)) {
            adShowCount++;
            this.startNextActivity(activity, cls, extras);
            return;
        }
        if (this.appnextInterstitial == null) {
            this.startNextActivity(activity, cls, extras);
            return;
        }
        if (this.appnextInterstitial.isAdLoaded()) {
            this.appnextInterstitial.showAd();
            // lấy phản hồi từ appnext
            this.appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadedCallback());
            this.appnextInterstitial.setOnAdOpenedCallback(new AppnextOpenedCallback());
            this.appnextInterstitial.setOnAdClickedCallback(new AppnextClickedCallback());
            // The next activity starts only once the user closes the Appnext ad.
            this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                public void onAdClosed() {
                    AdsManager.this.startNextActivity(activity, cls, extras);
                }
            });
            // On an Appnext error the next activity still starts; the error string is ignored.
            this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                public void adError(String string) {
                    AdsManager.this.startNextActivity(activity, cls, extras);
                }
            });
            return;
        } else {
            this.startNextActivity(activity, cls, extras);
            return;
        }
    }
}
