/*
 * Clicks each settings button in turn on one SettingsMain and reads what each click produced. The
 * rate click is checked through the latest dialog, and the others through the shadow's next
 * started activity. Feedback and share start an intent that carries the real one in EXTRA_INTENT,
 * so the test unwraps it before it checks the type and extras. Policy starts a view intent
 * directly.
 */
package ir.brideren.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsMainTest {

    /** J4: rate opens the rating dialog; feedback, policy and share start their intents. */
    @Test
    public void settingsButtonsStartTheirIntents() {
        SettingsMain settings = Robolectric.buildActivity(SettingsMain.class).setup().get();

        settings.findViewById(R.id.btnRate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.viewstar).isShown());

        settings.findViewById(R.id.btnFeedback).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(settings.getString(R.string.email_feedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.btnPolicy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(settings.getString(R.string.policy_url), policy.getDataString());

        settings.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the store address built from the app's own package name, so a
        // different package name changes the expected text.
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
