/*
 * Robolectric tests for AdsManager's fallbacks. They drive its native, banner and interstitial
 * calls on a bare activity, then check the views left behind and the screen started. The second
 * test seeds the shared house-ad list with exactly one item and reads its text back out of the
 * banner's view tree.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.squareup.picasso.PicassoProvider;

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
        // Runs whatever the ads code queued on the main thread, so the no-fill handling is done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, nativeSlot.getVisibility());
        // Only the class of the banner's first child is checked: a BannerView there shows the
        // fallback network took the slot.
        assertEquals(BannerView.class, banner.getChildAt(0).getClass());

        // No interstitial can be shown, so the target screen must be started on the activity right
        // away.
        ads.showInterstitial(activity, MainHomeApplication.class, new ArrayList<>());
        assertEquals(MainHomeApplication.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** J7: the local banner shows the name and label of the house ad it picks. */
    @Test
    public void localBannerShowsTheChosenHouseAd() {
        // Registers Picasso's provider by hand, because Robolectric does not start library content
        // providers for a bare activity.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdItem item = new AdItem();
        item.name = "Photo Frames";
        item.label = "Frames for every photo";
        // The list is static and shared, so it is cleared both before and after the call. This
        // keeps exactly one item in play and none left over for other tests.
        SharedAdItems.items.clear();
        SharedAdItems.items.add(item);
        LinearLayout banner = new LinearLayout(activity);
        new AdsManager(activity).showLocalBanner(banner);
        SharedAdItems.items.clear();
        // Path into the banner: the slot's first child, then that view's second child. Its first
        // and second TextViews hold the name and the label.
        LinearLayout center = (LinearLayout) ((LinearLayout) banner.getChildAt(0)).getChildAt(1);
        assertEquals("Photo Frames", ((TextView) center.getChildAt(0)).getText().toString());
        assertEquals("Frames for every photo", ((TextView) center.getChildAt(1)).getText().toString());
    }
}
