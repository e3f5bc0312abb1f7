/*
 * Tests the screens that start the app and the reminder alarm under Robolectric. Each test builds
 * one activity or calls one component, then reads which screen opened from the application's queue
 * of started activities. It uses next for this, which skips queued intents that name no component.
 * Whether exact alarms are allowed is switched through ShadowAlarmManager, and one test changes
 * the SDK level and then restores it to reach the Android 12 path.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanlevio.document.reader.my.pdf.R;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/** The start chain: welcome, permission page, intro, night-mode trampoline, reminder. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Gives the alarm manager whose scheduled alarms are read through its shadow.
     */
    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The next screen the app started, past the system's permission prompt. */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(app).getNextStartedActivity();
        return intent;
    }

    @Test
    public void welcomeOpensPermissionPageAfterTheDelay() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing has started yet, so the hand-off waits on a delay.
        assertNull(next());
        // Running the looper for 999 ms is enough: the permission page has opened and welcome is
        // finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(PermissionRequestActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void permissionPagePassesStraightThroughWhenExactAlarmsAreAllowed() {
        // With exact alarms allowed, the page opens main directly, opens only that one screen,
        // finishes, and schedules one reminder alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity page = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        assertEquals(MainMyPDFActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(alarms()).getScheduledAlarms().size());

        // Android 12 (below 13 and exact alarms allowed): still one main screen.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection to reach the Android 12 branch; the finally block puts
        // the real level back so later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S);
        try {
            Robolectric.buildActivity(PermissionRequestActivity.class).setup();
            assertEquals(MainMyPDFActivity.class.getName(), next().getComponent().getClassName());
            // Null here proves that no second main screen was queued.
            assertNull(next());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void permissionPageAsksForNotificationsAndExactAlarms() {
        // With exact alarms refused, the page first asks for POST_NOTIFICATIONS, opens no screen
        // and schedules no alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity page = controller.get();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(next());
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());

        TextView later = page.findViewById(R.id.allmypdf_request_schedule_exact_alarm_later);
        // The "later" link stays hidden until the user has been sent to the settings page once.
        assertEquals(View.GONE, later.getVisibility());
        page.findViewById(R.id.allmypdf_request_scdheule_exact_alarm).performClick();
        // The request button opens settings for a result with the exact-alarm action, and after
        // that the "later" link shows.
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settings.getAction());
        assertEquals(View.VISIBLE, later.getVisibility());

        // Denied in settings: nothing opens; granted: the intro opens once.
        shadowOf(page).receiveResult(settings, Activity.RESULT_CANCELED, null);
        // A cancelled result while the permission is still off opens nothing.
        assertNull(next());
        // The permission is switched on before the OK result, as a grant made in settings would
        // be.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(allmypdfMainIntroActivity.class.getName(), next().getComponent().getClassName());
        // The "later" link also opens the intro; each path queues exactly one intro, and the final
        // null check confirms nothing more.
        later.performClick();
        assertEquals(allmypdfMainIntroActivity.class.getName(), next().getComponent().getClassName());
        assertNull(next());
    }

    @Test
    public void introPagesThroughThreePagesThenOpensMain() {
        Activity intro = Robolectric.buildActivity(allmypdfMainIntroActivity.class).setup().get();
        TextView title = intro.findViewById(R.id.allmypdf_title_tv_intro);
        View nextButton = intro.findViewById(R.id.allmypdf_tv_next_intro);
        // Each tap moves to the next page and changes the title; the third tap opens main and
        // finishes the intro.
        nextButton.performClick();
        assertEquals("Easily merge and split files", title.getText().toString());
        nextButton.performClick();
        assertEquals("Easy to edit", title.getText().toString());
        assertNull(next());
        nextButton.performClick();
        assertEquals(MainMyPDFActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void trampolineForcesLightThemeAndOpensSplash() {
        // Building main sets the app-wide default night mode to off, starts the splash and
        // finishes.
        Activity trampoline = Robolectric.buildActivity(MainMyPDFActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(SplashScreenMyPDF.class.getName(), next().getComponent().getClassName());
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void reminderIsOneExactAlarmFiveHoursAhead() {
        // Without exact-alarm permission, scheduling adds no alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        ScheduleNotification.scheduleNotification(app);
        assertTrue(shadowOf(alarms()).getScheduledAlarms().isEmpty());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The time is read before scheduling and again after it, so the trigger must lie between
        // before + 5 h and now + 5 h; for example, with before at 1,000 ms, the trigger is at
        // least 18,001,000 ms.
        long before = System.currentTimeMillis();
        ScheduleNotification.scheduleNotification(app);
        // Two calls still leave one alarm, so a repeat call replaces the pending alarm instead of
        // adding one.
        ScheduleNotification.scheduleNotification(app);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms()).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        long fiveHours = 5L * 60 * 60 * 1000;
        assertTrue(scheduled.get(0).getTriggerAtMs() >= before + fiveHours);
        assertTrue(scheduled.get(0).getTriggerAtMs() <= System.currentTimeMillis() + fiveHours);
    }

    @Test
    public void reminderNotificationOpensWelcome() {
        // Receiving an empty intent posts one notification on a high-importance channel, and its
        // content intent opens welcome.
        new NotificationReceiver().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("CustomNotificationChannel").getImportance());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
