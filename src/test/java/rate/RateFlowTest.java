/*
 * Covers the rating flow under Robolectric: the star dialog, the like-the-app question, the
 * trigger and share rules that decide when to ask, and the exit dialog and screen. Each test
 * starts from cleared preferences and a fresh ExitActivity host, and uses
 * RateManager.getInstance(host). Dialogs are found through ShadowDialog.getLatestDialog, so each
 * check reads whichever dialog was shown last.
 */
package rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dialog.ExitDialog;
import exit.ExitActivity;
import inquire.InquireDialog;
import settings.PrefsHelper;

/** Rate prompt, "do you like the app?", exit dialog and exit screen. */
@RunWith(RobolectricTestRunner.class)
public class RateFlowTest {
    private Application app;
    private ExitActivity host;
    private RateManager rate;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the preferences first keeps one test's stored answers out of the next.
        PrefsHelper.getInstance(app).prefs.edit().clear().commit();
        host = Robolectric.buildActivity(ExitActivity.class).setup().get();
        rate = RateManager.getInstance(host);
    }

    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void lowRatingLeadsToRateFeedbackAndHighRatingToTheStore() {
        // The source value 5 set here comes back in the feedback intent's "es_fr" extra.
        rate.setOpenSource(5);
        rate.show(host, true);
        RateDialog dialog = (RateDialog) latest();
        // Two stars lead to the rate-feedback screen with the star count in "ei_rsc", and mark the
        // app as rated.
        dialog.findViewById(R.id.iv_star_2).performClick();
        assertEquals(2, dialog.getStars());
        dialog.findViewById(R.id.tv_rate).performClick();
        assertFalse(dialog.isShowing());
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(MyPDFAll2RateFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(2, feedback.getIntExtra("ei_rsc", 0));
        assertEquals(5, feedback.getIntExtra("es_fr", -1));
        assertTrue(rate.getRated());

        rate.show(host, true);
        RateDialog again = (RateDialog) latest();
        // Rating with no star selected leaves the dialog open. Five stars open the store page,
        // whose URL ends with the package id.
        again.findViewById(R.id.tv_rate).performClick();
        assertTrue("no star, no answer", again.isShowing());
        again.findViewById(R.id.iv_star_5).performClick();
        again.findViewById(R.id.tv_rate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
    }

    @Test
    public void triggersMakeThePromptDueUntilAnswered() {
        assertFalse(rate.canShow(8));
        // The trigger flags form a bit mask: setting the 8 bit makes canShow(8) true until
        // resetTrigger(8) clears it.
        rate.setTriggerFlags(rate.getTriggerFlags() | 8);
        assertTrue(rate.canShow(8));
        rate.resetTrigger(8);
        assertFalse(rate.canShow(8));

        assertFalse(rate.shouldShowRateOnExit());
        // markShared makes shouldShowRateOnExit true exactly once, since reading it clears it
        // again.
        rate.markShared();
        assertTrue(rate.shouldShowRateOnExit());
        assertFalse("asked once per share", rate.shouldShowRateOnExit());
        // The next screen that comes up after the viewer closes asks.
        ExitActivity next = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Idling the main looper lets the newly built screen show its prompt, which must be an
        // InquireDialog with item 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latest() instanceof InquireDialog);
        assertEquals(3, ((InquireDialog) latest()).item);
        latest().dismiss();
        next.finish();

        // Once the app is rated, a share no longer makes the exit prompt due.
        rate.setRated(true);
        rate.markShared();
        assertFalse(rate.shouldShowRateOnExit());
    }

    @Test
    public void inquireGoodLeadsToStarsAndNotReallyToFeedback() {
        rate.setOpenSource(4);
        // With false, show opens the question dialog instead of the stars, and "good" then opens
        // the star dialog.
        rate.show(host, false);
        InquireDialog inquire = (InquireDialog) latest();
        inquire.findViewById(R.id.tv_good).performClick();
        assertFalse(inquire.isShowing());
        assertTrue(latest() instanceof RateDialog);
        latest().dismiss();

        rate.show(host, false);
        InquireDialog second = (InquireDialog) latest();
        // "Not really" opens the plain feedback screen with source 4 and also marks the app as
        // rated.
        second.findViewById(R.id.tv_not_really).performClick();
        assertFalse(second.isShowing());
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(MyPDFAll2FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(4, feedback.getIntExtra("es_fr", -1));
        assertTrue(rate.getRated());
    }

    @Test
    public void exitDialogCancelStaysAndExitConfirms() {
        boolean[] confirmed = {false};
        // With true as the second argument the third-party exit message is shown. Cancel closes
        // without running the callback, and exit runs it and then closes.
        ExitDialog dialog = new ExitDialog(host, true, 0, () -> confirmed[0] = true);
        dialog.setup();
        dialog.show();
        assertEquals(host.getString(R.string.exit_message_third_party),
                ((TextView) dialog.findViewById(R.id.tv_exit_message)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(confirmed[0]);

        dialog.show();
        dialog.findViewById(R.id.tv_exit).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        // The exit screen's own exit button finishes the activity.
        host.findViewById(R.id.tv_exit).performClick();
        assertTrue(host.isFinishing());
    }
}
