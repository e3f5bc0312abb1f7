/*
 * Sets a one-shot exact alarm that triggers NotificationReceiver five hours from now.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ScheduleNotification {

    public static void scheduleNotification(Context context) {
        // Use AlarmManager to schedule the notification after 5 hours
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationReceiver.class);
        // Request code 0 with an identical Intent matches the existing PendingIntent, so setting
        // the alarm again replaces the pending one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Set the notification to trigger after 5 hours
        long triggerAtMillis = System.currentTimeMillis() + (5 * 60 * 60 * 1000);

        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    // RTC_WAKEUP uses wall-clock time (now plus 18,000,000 ms, which is 5 h) and
                    // wakes the device. Below API 31, or without the exact-alarm grant, nothing is
                    // scheduled.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                }
            }
        }
    }
}
