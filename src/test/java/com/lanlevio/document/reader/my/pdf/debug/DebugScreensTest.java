/*
 * Checks the hidden way into the debug screen and that screen's own switches and rows. Entry goes
 * through VersionTapHandler: a run of TAPS taps, each no more than MAX_GAP_MS after the last,
 * starts MyPDFDebugActivity. The tests advance Robolectric's clock with SystemClock.sleep to place
 * taps inside or outside that gap. The other tests open MyPDFDebugActivity directly, check that
 * each switch writes its preference and shows again on a second visit, and check that each menu
 * row starts its activity.
 */
package com.lanlevio.document.reader.my.pdf.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.lanlevio.document.reader.my.pdf.EntranceCrashHandleActivity;
import com.lanlevio.document.reader.my.pdf.R;
import com.lanlevio.document.reader.my.pdf.main.MainMenuLeftFragment;
import com.lanlevio.document.reader.my.pdf.pages.lan.SelectLanMyPDFActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFDebugActivity;
import com.lanlevio.document.reader.my.pdf.utils.debug.MyPDFTestDialogActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import debug.DebugSettings;
import debug.VersionTapHandler;
import settings.PrefsHelper;

/** The hidden debug entry and the debug switch screen. */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Skips started intents that name no component and returns the first explicit one, or null
     * when none is queued.
     */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        return intent;
    }

    /**
     * Each tap comes 300 ms after the last, which the tests expect to fall inside MAX_GAP_MS.
     */
    private void tap(int times) {
        for (int i = 0; i < times; i++) {
            SystemClock.sleep(300);
            VersionTapHandler.onTap(app);
        }
    }

    @Test
    public void quickTapsOnTheDrawerVersionOpenTheDebugScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the drawer fragment at once, so its version view can be found on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainMenuLeftFragment()).commitNow();
        View version = host.findViewById(R.id.tv_version);
        // Past any click throttle or tap run an earlier test left behind.
        SystemClock.sleep(60_000);
        // TAPS minus one clicks, 600 ms apart, leave the run one short, so nothing starts until
        // the final click.
        for (int i = 1; i < VersionTapHandler.TAPS; i++) {
            SystemClock.sleep(600);
            version.performClick();
        }
        assertNull(next());
        SystemClock.sleep(600);
        version.performClick();
        assertEquals(MyPDFDebugActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aSlowTapStartsANewRun() {
        // Waiting one millisecond past MAX_GAP_MS ends any earlier run, so the first tap here
        // starts a new count.
        SystemClock.sleep(VersionTapHandler.MAX_GAP_MS + 1);
        tap(VersionTapHandler.TAPS - 1);
        // The second long gap drops the TAPS - 1 taps already made; the new batch alone is still
        // one short, and a single further tap completes it.
        SystemClock.sleep(VersionTapHandler.MAX_GAP_MS + 1);
        tap(VersionTapHandler.TAPS - 1);
        assertNull(next());
        tap(1);
        assertEquals(MyPDFDebugActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void eachDebugSwitchIsStoredUnderItsNameAndReadBack() {
        DebugSettings settings = DebugSettings.getInstance(app);
        // Every switch is forced off first because the settings object comes from getInstance, and
        // values set by another test would otherwise carry over.
        settings.optionOne = false;
        settings.setOptionTwo(false);
        settings.splashFrozen = false;
        settings.setOpenLoadFile(false);
        settings.setOpenMainBoldIcon(false);
        settings.setUseFeedback2(false);
        MyPDFDebugActivity screen = Robolectric.buildActivity(MyPDFDebugActivity.class).setup().get();

        View content = screen.findViewById(R.id.ll_debug_content);
        // Alpha 0.2 marks the content as inactive while the master switch is off; each click
        // toggles it between 0.2 and 1.
        assertEquals(0.2f, content.getAlpha(), 0.001f);
        screen.findViewById(R.id.sc_is_open_debug).performClick();
        assertEquals(1f, content.getAlpha(), 0.001f);
        screen.findViewById(R.id.sc_is_open_debug).performClick();
        assertEquals(0.2f, content.getAlpha(), 0.001f);

        int[] ids = {R.id.sc_one, R.id.sc_two, R.id.sc_splash_frozen, R.id.sc_open_load_file,
                R.id.sc_open_main_bold_icon, R.id.sc_use_feedback2};
        for (int id : ids) screen.findViewById(id).performClick();
        assertTrue(settings.optionOne && settings.isOptionTwo() && settings.splashFrozen
                && settings.isOpenLoadFile() && settings.isOpenMainBoldIcon() && settings.isUseFeedback2());
        PrefsHelper prefs = PrefsHelper.getInstance(app);
        // Three switches are checked by their stored key strings and two by the class constants.
        for (String key : new String[]{"dpb_ihrstil", "dpb_ishlfs", "dpb_iaombi", DebugSettings.KEY_OPTION_ONE, DebugSettings.KEY_USE_FEEDBACK2}) {
            assertTrue(key, prefs.getBoolean(key, false));
        }

        // A second visit shows the stored state; the debug master switch starts off again.
        MyPDFDebugActivity again = Robolectric.buildActivity(MyPDFDebugActivity.class).setup().get();
        for (int id : ids) assertTrue(((SwitchCompat) again.findViewById(id)).isChecked());
        assertFalse(((SwitchCompat) again.findViewById(R.id.sc_is_open_debug)).isChecked());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MyPDFDebugActivity screen = Robolectric.buildActivity(MyPDFDebugActivity.class).setup().get();
        // Each row is expected to start its own activity; the next started intent is read straight
        // after the click.
        screen.findViewById(R.id.ll_dialog).performClick();
        assertEquals(MyPDFTestDialogActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_ad).performClick();
        assertEquals(MyPDFDebugEveryoneAdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_lan_select_page).performClick();
        assertEquals(SelectLanMyPDFActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void apkErrorRowWritesTheTestFeedbackMail() {
        MyPDFDebugActivity screen = Robolectric.buildActivity(MyPDFDebugActivity.class).setup().get();
        // The row starts the crash-handling activity with the mail address in the es_e extra, and
        // in es_es a title built from the format string and the app name.
        screen.findViewById(R.id.ll_apk_error).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntranceCrashHandleActivity.class.getName(), mail.getComponent().getClassName());
        assertEquals("feedback@reader.example", mail.getStringExtra("es_e"));
        assertEquals(screen.getString(R.string.fb_feedback_email_title, screen.getString(R.string.app_name)), mail.getStringExtra("es_es"));
    }
}
