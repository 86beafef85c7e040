/*
 * Tests the subscription screen against a store service bound through Robolectric. tapASecondPlan
 * registers a component for the billing bind action, maps it to a given binder, and goes from
 * home's remove-ads button to Subscriptions. It then waits for four plans and taps position 1. The
 * first test uses UnpaidBillingService.BINDER and checks that the tap starts nothing, that Exit
 * waits two seconds before home, and that the folder screen's banner slot has children. The second
 * wraps that binder in a proxy and answers the purchase flow with one purchase. It then waits
 * until AppStateChecker reports ads disabled and expects an empty banner slot.
 */
package ir.syroza.inappbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.UnpaidBillingService;
import com.google.android.gms.internal.play_billing.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appstate.AppStateChecker;
import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;
import ir.syroza.selectdata.activity.ViewAllFolderActivity;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /** J5: the plans of the unpaid store are listed, a tap on one buys nothing, Exit goes home after two seconds, and the ads are still requested. */
    @Test
    public void plansAreListedATapBuysNothingAndExitGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Subscriptions subscriptions = tapASecondPlan(app, UnpaidBillingService.BINDER);
        // Position 2 of the plan list must show the product id "monthly_1".
        assertEquals("monthly_1", ((TextView) subscriptions.prdList.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        // With the unpaid binder, the tap on a plan starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        subscriptions.findViewById(R.id.btnExit).performClick();
        // Advancing 1900 ms starts nothing, and 100 ms more starts home, which pins Exit's delay
        // at 2 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainHomeApplication.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(subscriptions.isFinishing());
        assertNotEquals(0, bannerViews());
    }

    /** J5 paid: a store that sells (one among the tests alone) completes the purchase, and then the app requests no ad. */
    @Test
    public void aCompletedPurchaseRemovesTheAds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The proxy answers calls named P with a bundle holding BUY_INTENT and calls named Z with
        // an empty bundle. Every other call is forwarded to UnpaidBillingService.BINDER.
        // attachInterface with the descriptor makes queryLocalInterface return the proxy inside
        // the process.
        Binder paidStore = new Binder();
        paidStore.attachInterface((f_2) Proxy.newProxyInstance(f_2.class.getClassLoader(), new Class[]{f_2.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "P" -> buyIntent(app);
                    case "Z" -> new Bundle();
                    default -> method.invoke(UnpaidBillingService.BINDER, args);
                }), f_2.Stub.DESCRIPTOR);
        tapASecondPlan(app, paidStore);
        // The buy intent from the proxy is what launches ProxyBillingActivity, so it is the next
        // activity started.
        ProxyBillingActivity purchaseFlow = Robolectric.buildActivity(ProxyBillingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The result carries response code 0 and a purchase list with one entry, product vip1 with
        // token t1, delivered to request code 100.
        shadowOf(purchaseFlow).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of("{\"productId\":\"vip1\",\"purchaseToken\":\"t1\"}"))));
        idleUntil(() -> AppStateChecker.isAdsDisabled(app));
        assertEquals(0, bannerViews());
    }

    /**
     * FLAG_IMMUTABLE is given because newer Android versions require every PendingIntent to state
     * its mutability.
     */
    private static Bundle buyIntent(Application app) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    private static Subscriptions tapASecondPlan(Application app, Binder store) throws InterruptedException {
        // The component uses the store's package name, so a bind with the billing action resolves
        // to this registered service.
        ComponentName name = new ComponentName("com.android.vending", UnpaidBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(name, store);

        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        home.findViewById(R.id.remove_ads).performClick();
        Subscriptions subscriptions = Robolectric.buildActivity(Subscriptions.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The plans arrive asynchronously, so the test polls until the list has an adapter before
        // counting its items.
        idleUntil(() -> subscriptions.prdList.getAdapter() != null);
        assertEquals(4, subscriptions.prdList.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        subscriptions.prdList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        return subscriptions;
    }

    /** My creations' banner slot: filled by the ad request, left empty once the ads are removed. */
    private static int bannerViews() {
        // A fresh folder screen is built on each call, so the count reflects the ad state at that
        // moment.
        ViewAllFolderActivity folders = Robolectric.buildActivity(ViewAllFolderActivity.class).setup().get();
        return ((LinearLayout) folders.findViewById(R.id.rootAdsView)).getChildCount();
    }

    /**
     * Each round moves the main looper clock 100 ms and sleeps 20 ms of real time for background
     * threads, for at most 100 rounds. It returns quietly on timeout, so callers' later assertions
     * catch the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
