package ir.syroza.inappbilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import com.android.vending.billing.UnpaidBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import appstate.AppStateChecker;
import ir.brideren.photovideomaker.MainHomeApplication;
import ir.brideren.photovideomaker.R;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    /** J5: the plans of the unpaid store are listed, a tap on one buys nothing, and Exit goes home after two seconds. */
    @Test
    public void plansAreListedATapBuysNothingAndExitGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", UnpaidBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(store, UnpaidBillingService.BINDER);

        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        home.findViewById(R.id.remove_ads).performClick();
        Subscriptions subscriptions = Robolectric.buildActivity(Subscriptions.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> subscriptions.prdList.getAdapter() != null);
        assertEquals(4, subscriptions.prdList.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        assertEquals("monthly_1", ((TextView) subscriptions.prdList.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        subscriptions.prdList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(AppStateChecker.isAdsDisabled(app));

        subscriptions.findViewById(R.id.btnExit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainHomeApplication.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(subscriptions.isFinishing());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
