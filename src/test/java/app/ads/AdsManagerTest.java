package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appnext.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ir.brideren.photovideomaker.MainHomeApplication;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    /** J7: with no fill the native slot hides, the banner falls back to the second network and the interstitial goes straight on. */
    @Test
    public void noFillLeavesTheAppGoing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsManager ads = new AdsManager(activity);
        ads.loadAppnextInterstitial();

        FrameLayout nativeSlot = new FrameLayout(activity);
        ads.showNativeAd(activity, nativeSlot);
        LinearLayout banner = new LinearLayout(activity);
        ads.showBanner(banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, nativeSlot.getVisibility());
        assertEquals(BannerView.class, banner.getChildAt(0).getClass());

        ads.showInterstitial(activity, MainHomeApplication.class, new ArrayList<>());
        assertEquals(MainHomeApplication.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
