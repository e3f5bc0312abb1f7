/*
 * Drives the debug dialog screen under Robolectric, tapping sample rows and checking that each tap
 * brings up a new, showing dialog with the expected message text. The tap helper records the
 * latest dialog before the click, drains the main looper so any show call posted there runs, then
 * requires a different dialog instance. Message rows are also closed through their OK view and
 * must stop showing. A second test checks that two rows raise toasts with specific strings and
 * that the dark-mode row flips the app-wide default night mode between NO and YES.
 */
package com.lanlevio.document.reader.my.pdf.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The test-dialog screen: each row shows its own sample. */
@RunWith(RobolectricTestRunner.class)
public class TestDialogScreenTest {

    /**
     * Comparing the latest dialog before and after the click proves a fresh dialog appeared rather
     * than one from an earlier tap that ShadowDialog still reports.
     */
    private static Dialog tap(MyPDFTestDialogActivity screen, int row) {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(before, shown);
        assertTrue(shown.isShowing());
        return shown;
    }

    /**
     * Every sample layout is expected to carry tv_message; a dialog without it returns null here
     * and getText throws a NullPointerException.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void eachRowShowsItsOwnSample() {
        MyPDFTestDialogActivity screen = Robolectric.buildActivity(MyPDFTestDialogActivity.class).setup().get();

        // All four fail rows share one format string, and index i is passed as i + 1, so ll_fail_1
        // expects the string formatted with 1 and ll_fail_4 the one formatted with 4.
        int[] failRows = {R.id.ll_fail_1, R.id.ll_fail_2, R.id.ll_fail_3, R.id.ll_fail_4};
        for (int i = 0; i < failRows.length; i++) {
            Dialog fail = tap(screen, failRows[i]);
            assertEquals(screen.getString(R.string.sample_fail_message, i + 1), message(fail));
            // Each fail dialog must close from its own OK view before the next row is tapped.
            fail.findViewById(R.id.tv_ok).performClick();
            assertTrue(!fail.isShowing());
        }
        // Each pair is a row id and the id of the message string it must show: sample[0] is tapped
        // and sample[1] is resolved with getString.
        int[][] samples = {
                {R.id.ll_unsupport_file, R.string.sample_not_supported_message},
                {R.id.ll_request, R.string.sample_request_message},
                {R.id.ll_sd_permission, R.string.sample_sd_permission_message},
                {R.id.ll_low_memory, R.string.sample_low_memory_message},
                {R.id.ll_favorite_file_changed, R.string.sample_favorite_changed_message},
                {R.id.ll_thanks_rate_us_dialog, R.string.sample_thanks_rate_message},
        };
        for (int[] sample : samples) {
            Dialog dialog = tap(screen, sample[0]);
            assertEquals(screen.getString(sample[1]), message(dialog));
            // Each sample's OK closes it through its click router.
            dialog.findViewById(R.id.tv_ok).performClick();
            assertTrue(!dialog.isShowing());
        }
        // These rows are checked only for opening a new showing dialog, not for their content; the
        // home-loading row must also leave the screen's loadingDialog field set.
        tap(screen, R.id.ll_system_dialog);
        tap(screen, R.id.ll_system_dialog_2);
        tap(screen, R.id.ll_system_dialog_3);
        tap(screen, R.id.ll_go_to_page);
        tap(screen, R.id.ll_home_loading);
        assertTrue(screen.loadingDialog != null);
    }

    @Test
    public void toastRowsAndDarkModeRow() {
        MyPDFTestDialogActivity screen = Robolectric.buildActivity(MyPDFTestDialogActivity.class).setup().get();
        // The toast text is read right after the click without idling the looper, so each toast
        // must be raised inside the click handler itself.
        screen.findViewById(R.id.ll_open_file_unknown_error_toast).performClick();
        assertEquals(screen.getString(R.string.all_reader2_unknow_error), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ll_open_file_no_exist_toast).performClick();
        assertEquals(screen.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast());

        // The default night mode is static and outlives the activity, so it is forced to NO first;
        // one click must give YES and a second must bring it back to NO.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        screen.findViewById(R.id.ll_dark_mode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        screen.findViewById(R.id.ll_dark_mode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
