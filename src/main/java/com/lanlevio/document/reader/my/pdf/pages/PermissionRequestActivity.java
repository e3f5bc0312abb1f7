/*
 * Startup gate shown after the splash screen. It chooses the next screen from the API level and
 * from whether exact alarms are allowed, and it asks for the notification and exact-alarm
 * permissions. It also schedules the delayed notification through ScheduleNotification. The
 * nextScreenStarted flag is shared by onCreate, navigateToMainActivity and the result callbacks,
 * so a guarded navigation call started after another screen has opened starts nothing. Below API
 * 33 the main screen opens at once. On 33 and above it opens only if exact alarms are already
 * allowed; otherwise the user grants them in Settings or taps "later" to reach the intro screen.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

public class PermissionRequestActivity extends Activity {
    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_POST_NOTIFICATIONS = 1;
    private static final int REQUEST_CODE_SCHEDULE_EXACT_ALARM = 1001;
    private boolean nextScreenStarted=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission_request);

        TextView exactAlarmButton=findViewById(R.id.allmypdf_request_scdheule_exact_alarm);
        TextView tv_later=findViewById(R.id.allmypdf_request_schedule_exact_alarm_later);
        // The "later" option stays hidden until the user has tapped the exact-alarm button once.
        tv_later.setVisibility(View.GONE);
        // This schedules nothing unless the API level is 31 or higher and exact alarms are
        // allowed. Calling it again replaces the pending alarm rather than adding another.
        ScheduleNotification.scheduleNotification(PermissionRequestActivity.this);

        // This holds for every API level below 33. finish() does not end onCreate, so the rest
        // still runs, and nextScreenStarted keeps the intro screen from also starting.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU||Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
            startActivity(new Intent(PermissionRequestActivity.this,MainMyPDFActivity.class));
            finish();
            ScheduleNotification.scheduleNotification(PermissionRequestActivity.this);
            nextScreenStarted=true;
        }

        // Below API 33, nextScreenStarted is already true from the block above, so the
        // navigateToMainActivity call in the else branch starts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+ (Tiramisu)
            requestNotificationPermission();
        } else {
            // Older versions need no notification permission request
            navigateToMainActivity();
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+ (S)
            // With exact alarms already allowed there is nothing to ask, so the main screen opens
            // straight away, unless the block above already opened it.
            if (alarmManager.canScheduleExactAlarms() && !nextScreenStarted) {
                ScheduleNotification.scheduleNotification(PermissionRequestActivity.this);
                startActivity(new Intent(PermissionRequestActivity.this,MainMyPDFActivity.class));
                finish();
                nextScreenStarted=true;
            }
        }

        // Set onClickListener for Exact Alarm button
        exactAlarmButton.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestExactAlarmPermission();
            }
            // Shown after the first tap, so the user can go on even without granting the
            // permission.
            tv_later.setVisibility(View.VISIBLE);
        });

        tv_later.setOnClickListener(v -> {
            nextScreenStarted=true;
            startActivity(new Intent(PermissionRequestActivity.this,allmypdfMainIntroActivity.class));
            finish();
        });
    }

    private void requestNotificationPermission() {
            // The request is asynchronous. The dialog does not pause the rest of onCreate, and its
            // answer arrives in onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATIONS);
            }
    }

    private void requestExactAlarmPermission() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (!alarmManager.canScheduleExactAlarms()) {
            // Prompt user to enable exact alarms
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            // Opens the system Settings page. The user's return comes back through
            // onActivityResult with REQUEST_CODE_SCHEDULE_EXACT_ALARM.
            startActivityForResult(intent, REQUEST_CODE_SCHEDULE_EXACT_ALARM);
        } else {
            // Exact alarms are already allowed
            navigateToMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, so it is checked before
        // reading index 0.
        if (requestCode == REQUEST_POST_NOTIFICATIONS && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCHEDULE_EXACT_ALARM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The permission is checked again because the user may come back without granting
                // it. In that case nothing opens, and the "later" option stays available.
                if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                    navigateToMainActivity();
                }
            }
        }
    }

    /**
     * Opens allmypdfMainIntroActivity, not MainMyPDFActivity, and does so only once per activity
     * instance, because the flag is set before the start.
     */
    private void navigateToMainActivity() {
        if(!nextScreenStarted){
            nextScreenStarted=true;
            startActivity(new Intent(PermissionRequestActivity.this, allmypdfMainIntroActivity.class));
            finish();
        }
    }
}
