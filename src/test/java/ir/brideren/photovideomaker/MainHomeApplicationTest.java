/*
 * Robolectric tests of the home screen's buttons, its update notice and its exit dialogs. The
 * click helper presses a view. When the next started screen is Dexter's permission activity, it
 * runs that activity and idles the main looper so the request is answered, then reads the real
 * next screen. Values written to shared preferences before home is built decide which dialog home
 * shows.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.syroza.inappbilling.Subscriptions;
import ir.syroza.selectdata.activity.PickImageForSlideshowActivity;
import ir.syroza.selectdata.activity.ViewAllFolderActivity;

@RunWith(RobolectricTestRunner.class)
public class MainHomeApplicationTest {

    /** Clicks a home button and returns the screen it starts, letting Dexter's request screen answer first. */
    private static Intent click(MainHomeApplication home, int id) {
        Application app = RuntimeEnvironment.getApplication();
        home.findViewById(id).performClick();
        // Read from the application rather than from home, so a start made by Dexter's activity is
        // also seen.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null && DexterActivity.class.getName().equals(next.getComponent().getClassName())) {
            // With the permissions already granted, Dexter's activity answers without prompting;
            // idling lets its callback run and start the real target.
            Robolectric.buildActivity(DexterActivity.class, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** Each home button opens its screen once the storage permissions are granted. */
    @Test
    public void homeButtonsOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions first lets every permission-gated click end on its
        // target screen.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();

        assertEquals(SettingsMain.class.getName(), click(home, R.id.setting).getComponent().getClassName());
        assertEquals(Subscriptions.class.getName(), click(home, R.id.remove_ads).getComponent().getClassName());
        Intent picker = click(home, R.id.btnPhotoSlideshow);
        assertEquals(PickImageForSlideshowActivity.class.getName(), picker.getComponent().getClassName());
        // The class extra differs by button: v1 here, v3 for the cutter below.
        assertEquals("v1", picker.getStringExtra("class"));
        Intent cutter = click(home, R.id.btnMp3Cutter);
        assertEquals(MainSongEdit.class.getName(), cutter.getComponent().getClassName());
        assertEquals("v3", cutter.getStringExtra("class"));
        assertEquals(ViewAllFolderActivity.class.getName(), click(home, R.id.btnFolder).getComponent().getClassName());

        // This button opens a chooser instead of a screen; item 1 is the choice that leads to a
        // gallery pick.
        click(home, R.id.btn_extra_photoeditor);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 300 is the request code that HomeCropTest feeds back as the result of the picked photo.
        assertEquals(300, pick.requestCode);
    }

    /** J3: a stored available version newer than the app's shows the update notice, whose button opens the store page. */
    @Test
    public void newerStoredVersionShowsTheUpdateNotice() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored value must be higher than the app's version for the notice to appear. It
        // comes back in the dialog as V11.
        app.getSharedPreferences("AdsNetworkAPI", 0).edit().putInt("NumberVersionAppAvailable", 11).commit();
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V11", ((TextView) dialog.findViewById(R.id.tvNumberVesionUpdate)).getText().toString());
        // Pressing update both closes the notice and opens the store page for this package.
        dialog.findViewById(R.id.btnupdate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    /** J2: exit offers "rate us" (store page); once rated, back asks to exit and Exit moves the app to the back. */
    @Test
    public void exitDialogsRateOrLeave() {
        Application app = RuntimeEnvironment.getApplication();
        MainHomeApplication home = Robolectric.buildActivity(MainHomeApplication.class).setup().get();
        home.findViewById(R.id.exitapp).performClick();
        // With no rating stored, the exit button shows the rate-us dialog, and its discard button
        // opens the store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_discard).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

        // A stored numberRating of 5 marks the app as rated, so back shows the exit dialog
        // instead.
        app.getSharedPreferences("DialogRating5Star", 0).edit().putInt("numberRating", 5).commit();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The title tells the exit dialog apart from the rate dialog, which uses the same
        // tv_discard id.
        assertEquals(home.getString(R.string.title_exit), ((TextView) exit.findViewById(R.id.title2)).getText().toString());
        exit.findViewById(R.id.tv_discard).performClick();
        assertFalse(exit.isShowing());
        // Leaving the app is checked through moveTaskToBack having been called on home.
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }
}
