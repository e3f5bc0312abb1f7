/*
 * Robolectric tests of the feedback screens. Each test opens a page through FeedbackHelper from a
 * throwaway ExitActivity host and builds the started activity from the captured intent. It then
 * drives the page by clicks and typed text and checks the mail intent the page starts, popped from
 * the shadow application. They cover the plain form with reasons and contact, photo attachments,
 * the star rating page, and the crash screen that mails to an address given in extras.
 */
package com.lanlevio.document.reader.my.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2FeedbackActivity;
import com.lanlevio.document.reader.my.pdf.pages.MyPDFAll2RateFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import exit.ExitActivity;
import feedback.FeedbackHelper;
import feedback.FeedbackManager;

/** Feedback, rate-then-feedback and the crash / feedback mail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Set before each test; its shadow records started activities, which the tests pop oldest
     * first with getNextStartedActivity.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens the page the way the drawer / rate dialog do and returns the intent it started. */
    private Intent open(int source, int rating) {
        // ExitActivity only serves as a live host to start from; callers build the page itself
        // from the returned intent.
        Activity host = Robolectric.buildActivity(ExitActivity.class).setup().get();
        FeedbackHelper.open(host, source, rating);
        // Returns null if the helper started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Measures and lays out the tree at a fixed 1080 x 1920 px so the RecyclerView creates its
     * rows before getChildAt is used.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void feedbackSendsReasonsAndTextToTheMailComposer() {
        // Source 2 opens the plain feedback page, and the source travels as the es_fr extra.
        Intent intent = open(2, 0);
        assertEquals(MyPDFAll2FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("es_fr", -1));
        MyPDFAll2FeedbackActivity page = Robolectric.buildActivity(MyPDFAll2FeedbackActivity.class, intent).setup().get();
        assertEquals(2, page.feedbackSource);
        // The FeedbackManager singleton must hold a listener once the page is up.
        assertTrue(FeedbackManager.companion.getInstance().listener != null);
        // Nothing filled in: dimmed, and a tap only shows the tip.
        assertEquals(0.3f, page.submitButton.getAlpha(), 0.001f);
        page.submitButton.performClick();
        assertEquals(View.VISIBLE, page.tipView.getVisibility());
        // With an empty form, no activity is started and the page stays open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(page.isFinishing());

        RecyclerView reasons = page.findViewById(R.id.rv_reason);
        layout(page.getWindow().getDecorView());
        // Child 1 is the second reason row; its click sets the checked flag of the same index in
        // page.reasons.
        reasons.getChildAt(1).performClick();
        assertTrue(page.reasons.get(1).checked);
        ((EditText) page.findViewById(R.id.et_input)).setText("Pages stay blank");
        ((EditText) page.findViewById(R.id.et_contact)).setText("me@example.org");
        // A reason plus text makes the button fully opaque and hides the tip again, as INVISIBLE
        // rather than GONE.
        assertEquals(1f, page.submitButton.getAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, page.tipView.getVisibility());
        page.submitButton.performClick();

        Intent mail = shadowOf(app).getNextStartedActivity();
        // Without attachments the mail is ACTION_SENDTO with a mailto URI, addressed only to
        // FeedbackActivity.FEEDBACK_EMAIL.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertArrayEquals(new String[]{FeedbackActivity.FEEDBACK_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the typed text and also contains the checked reason's label and the
        // contact.
        assertTrue(body, body.startsWith("Pages stay blank"));
        assertTrue(body, body.contains(page.reasons.get(1).label));
        assertTrue(body, body.contains("me@example.org"));
        // Sending finishes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pickedPhotosTravelAsAttachments() {
        MyPDFAll2FeedbackActivity page = Robolectric.buildActivity(MyPDFAll2FeedbackActivity.class, open(2, 0)).setup().get();
        page.findViewById(R.id.iv_add_photo).performClick();
        // The add-photo button asks for content through startActivityForResult; the test answers
        // with one content URI.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/1")));
        assertEquals(1, page.pictures.size());
        ((EditText) page.findViewById(R.id.et_input)).setText("See the screenshot");
        page.submitButton.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        // With an attachment the mail becomes ACTION_SEND_MULTIPLE carrying the stream, and the
        // mailto URI moves into the selector intent.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals(1, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("mailto", mail.getSelector().getData().getScheme());
    }

    @Test
    public void rateFeedbackPresetsStarsAndTappingTheCurrentStarLowersIt() {
        // Source 3 with rating 2 opens the rate-feedback page; the rating arrives as ei_rsc and
        // preselects up to star 2, with star 3 off.
        Intent intent = open(3, 2);
        assertEquals(MyPDFAll2RateFeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("ei_rsc", 0));
        MyPDFAll2RateFeedbackActivity page = Robolectric.buildActivity(MyPDFAll2RateFeedbackActivity.class, intent).setup().get();
        assertEquals(2, page.rating);
        assertTrue(page.starView2.isSelected());
        assertFalse(page.starView3.isSelected());

        // Tapping the star equal to the current rating lowers it by one: 2 goes to 1, then 1 goes
        // to 0 with no star selected. Tapping another star sets the rating to that star, here 5
        // and then 4.
        page.starView2.performClick();
        assertEquals(1, page.rating);
        page.starView1.performClick();
        assertEquals(0, page.rating);
        assertFalse(page.starView1.isSelected());
        page.starView5.performClick();
        assertEquals(5, page.rating);
        assertTrue(page.starView1.isSelected() && page.starView5.isSelected());
        page.starView4.performClick();
        assertEquals(4, page.rating);

        ((EditText) page.findViewById(R.id.et_input)).setText("Too slow");
        page.submitButton.performClick();
        // The rating page sends its mail as ACTION_SENDTO too.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void crashMailGoesToTheGivenAddressWithTheGivenSubject() {
        // The crash screen takes the recipient from es_e and the subject from es_es.
        Intent intent = new Intent(app, EntranceCrashHandleActivity.class)
                .putExtra("es_e", "feedback@reader.example").putExtra("es_es", "All PDF Reader Feedback");
        // Just building the activity starts the mail, with no tap needed.
        Activity screen = Robolectric.buildActivity(EntranceCrashHandleActivity.class, intent).setup().get();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{"feedback@reader.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("All PDF Reader Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is checked only for containing Android.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android"));
        // The screen finishes itself once the mail is handed off.
        assertTrue(screen.isFinishing());
    }
}
