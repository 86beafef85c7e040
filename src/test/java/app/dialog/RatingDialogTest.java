/*
 * Drives RatingDialog under Robolectric on one activity. The rate helper opens a dialog, taps a
 * star and then the keep button. The test then checks the screen started, the toast and whether
 * the dialog stays open. The rating is kept in shared preferences and read back through a fresh
 * dialog's starCount, so the three cases share state and must run in order.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.brideren.photovideomaker.R;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    private Dialog rate(Activity activity, int starId) {
        new RatingDialog(activity).show2();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A star id of 0 means no star is tapped, so keep is pressed with nothing chosen.
        if (starId != 0) {
            dialog.findViewById(starId).performClick();
        }
        dialog.findViewById(R.id.tv_keep).performClick();
        return dialog;
    }

    /** J2: four or five stars are stored and open the store page; fewer thank the user and leave; none keeps the dialog. */
    @Test
    public void starsDecideBetweenStorePageThanksAndAskingAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Dialog five = rate(activity, R.id.iconRate5Star);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(five.isShowing());
        // A new instance reporting 5 shows that the count outlived the dialog that recorded it.
        assertEquals(5, new RatingDialog(activity).starCount);

        Dialog two = rate(activity, R.id.iconRate2Star);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Thanks to Review!", ShadowToast.getTextOfLatestToast());
        assertFalse(two.isShowing());
        assertEquals(2, new RatingDialog(activity).starCount);

        // Clears the stored rating so the no-star case starts from nothing, not from the 2 just
        // saved.
        activity.getSharedPreferences("DialogRating5Star", 0).edit().clear().commit();
        Dialog none = rate(activity, 0);
        assertTrue(none.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
