/*
 * Drives the main activity end to end under Robolectric. The checks cover how it is started, the
 * loading fragment and its retry, the file-manager pick that hands a file to the viewer, the
 * highlight coach mark, and each drawer entry. Every test starts with storage access granted and
 * sample documents written. Most tests go through startMain, which waits for the home fragment and
 * a finished scan before tapping. Started activities are read back from the shadows as intents, so
 * their extras can be checked without launching them.
 */
package com.lanlevio.document.reader.my.pdf.main;

import static com.lanlevio.document.reader.my.pdf.main.MainScreenSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.lanlevio.document.reader.my.pdf.MainMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.main.loading.FirstLoadingFragment;
import com.lanlevio.document.reader.my.pdf.main.loading.LoadingFileGuideLayout;
import dialog.LanguageDialog;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The main screen, its first loading screen, the coach mark and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The first sample PDF, used as the file returned by the picker.
     */
    File pdf;

    @Before
    public void setUp() throws Exception {
        grantStorage(true);
        pdf = makeDocuments();
    }

    @Test
    public void startHostsDrawerLoadingThenHome() {
        // Launching from the application context records the intent on the application shadow.
        // That intent is then used to build the activity, so the extra it carries reaches the
        // screen.
        MainMyPDFActivity.start(app(), 0, null, null);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("ei_fromt", -1));
        MainMyPDFActivity main = Robolectric.buildActivity(MainMyPDFActivity.class, intent).setup().get();
        assertNotNull(main.drawerLayout);
        // The drawer's left pane holds the menu fragment as soon as setup returns. The home
        // fragment shows up only after loading, so it is polled for.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_left_menu) instanceof MainMenuLeftFragment);
        assertTrue(waitFor(() -> home(main) != null));
    }

    @Test
    public void firstLoadingWaitsThenShowsHomeAndRetries() {
        MainMyPDFActivity main = Robolectric.buildActivity(MainMyPDFActivity.class).setup().get();
        FirstLoadingFragment loading = new FirstLoadingFragment();
        // commitNow attaches the fragment synchronously, so its view and state exist on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_content, loading).commitNow();
        assertFalse(loading.minDelayPassed);
        // Forces the failure state without a real failed scan, so the retry control can be tested
        // in isolation.
        loading.showLoadFailed();
        View retry = loading.requireView().findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // Retry resets the state to 0 and hides the control. Loading then goes on until home
        // replaces this fragment.
        assertEquals(0, loading.loadState);
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(waitFor(() -> home(main) != null));
    }

    @Test
    public void fileManagerPickOpensTheViewer() {
        MainMyPDFActivity main = startMain().get();
        click(main.findViewById(R.id.cl_file_manage));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started for a result with request code 101, which is how the reply is
        // routed back.
        assertEquals(101, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back a file Uri for the sample PDF as though the user had picked it, and that
        // opens the viewer directly.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertTrue(viewer.getComponent().getClassName().endsWith("MyPDFViewerActivity"));
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("es_lfp"));
        // A picked file opens without the eb_ifao extra.
        assertFalse(viewer.hasExtra("eb_ifao"));
    }

    @Test
    public void loadingCoachMarkDismissesOnOk() {
        MainMyPDFActivity main = startMain().get();
        LoadingFileGuideLayout guide = new LoadingFileGuideLayout(main);
        View list = main.findViewById(R.id.rcv_list);
        guide.setHighLight(list);
        FrameLayout content = main.findViewById(android.R.id.content);
        content.addView(guide);
        idle(0);
        // The list lies deep in the layout: the panel goes below it, and a tap on it passes through,
        // both in this overlay's (the content frame's) coordinates.
        int[] at = new int[2], origin = new int[2];
        list.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        // Subtracting the content frame's window position turns the list's window position into
        // the overlay's own coordinates.
        float left = at[0] - origin[0], top = at[1] - origin[1];
        // The list's getY is relative to its direct parent, so a larger window-based top shows the
        // list is nested and getY alone would put the panel too high.
        assertTrue(top > list.getY());
        guide.updateContentPosition();
        // Expected panel top equals the list's top in overlay coordinates, plus its height, plus
        // the dp_24 gap. A tolerance of 1 px absorbs float rounding.
        float below = top + list.getHeight() + main.getResources().getDimension(R.dimen.dp_24);
        assertEquals(below, guide.getContentView().getY(), 1f);
        // A press 1 px inside the highlighted list is not consumed, so it reaches the list. A
        // press 1 px above it is consumed by the overlay.
        assertFalse(guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 1, top + 1, 0)));
        assertTrue(guide.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + 1, top - 1, 0)));
        guide.findViewById(R.id.tv_bt_ok).performClick();
        // The OK button removes the overlay from its parent.
        assertNull(guide.getParent());
    }

    @Test
    public void drawerSharesTheApp() {
        MainMyPDFActivity main = startMain().get();
        click(main.findViewById(R.id.cl_share_app));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share row starts a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT,
        // so the inner intent is unpacked before checking.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
    }

    @Test
    public void drawerLanguageDialogAppliesAndRestartsMain() {
        MainMyPDFActivity main = startMain().get();
        click(main.findViewById(R.id.cl_language_options));
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        // The dialog lists 17 languages. The selection is set on the adapter directly rather than
        // by tapping a row.
        assertEquals(17, dialog.adapter.getItemCount());
        dialog.adapter.selected = com.drojian.pdfscanner.baselib.data.LanCode.AR;
        dialog.findViewById(R.id.tv_ok).performClick();
        // OK stores the language first. It then starts a fresh main activity with ei_fromt set to
        // 1 and finishes this one.
        assertEquals(com.drojian.pdfscanner.baselib.data.LanCode.AR, utils.LanguageUtils.getLanguage(app()));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(1, restart.getIntExtra("ei_fromt", -1));
        assertTrue(main.isFinishing());
        // Building the restarted activity from that intent shows the stored Arabic locale takes
        // effect, since the window's layout direction is right to left.
        MainMyPDFActivity arabic = Robolectric.buildActivity(MainMyPDFActivity.class, restart).setup().get();
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void drawerOpensFeedbackPolicyAndRate() {
        MainMyPDFActivity main = startMain().get();
        click(main.findViewById(R.id.cl_feedback));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        click(main.findViewById(R.id.cl_privacy_policy));
        // The policy intent is read from the application shadow, not the activity's, so it is
        // started through the application context.
        Intent policy = shadowOf(app()).getNextStartedActivity();
        assertTrue(policy.getStringExtra("url").startsWith("https://"));
        click(main.findViewById(R.id.cl_rate_us));
        // The first tap on the rate row shows the rating dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof rate.RateDialog);
        ShadowDialog.getLatestDialog().dismiss();
        idle(1000); // past the tap throttle: the row opens the dialog on every tap
        click(main.findViewById(R.id.cl_rate_us));
        // After the throttle window, a second tap shows the dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerShowsTheVersion() {
        MainMyPDFActivity main = startMain().get();
        String text = ((TextView) main.findViewById(R.id.tv_version)).getText().toString();
        // The version label starts with the version_1 string and a space, and what follows the
        // space is not checked.
        assertTrue(text, text.startsWith(main.getString(R.string.version_1) + " "));
    }
}
