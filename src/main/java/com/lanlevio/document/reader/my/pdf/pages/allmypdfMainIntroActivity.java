/*
 * Three-page intro. Each tap on "next" swaps the title, the picture and the step indicator, and
 * the third tap opens MainMyPDFActivity. Below API 33 it forwards straight to the main screen.
 * When it is created, it also schedules the delayed notification, but only if exact alarms are
 * already allowed.
 */
package com.lanlevio.document.reader.my.pdf.pages;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.document.reader.my.pdf.R;

public class allmypdfMainIntroActivity extends Activity {
    private TextView title_tv_intro,tv_next_intro;
    private ImageView iv_intro;
    /**
     * Counts taps on "next" to decide which page comes next.
     */
    private int clickCount = 0;
    private ImageView iv_step_intro;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allmypdf_main_intro);

        // True for every API level below 33. Because finish() does not leave onCreate, the view
        // lookups, the scheduling and the listener setup below still run.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.TIRAMISU||Build.VERSION.SDK_INT<Build.VERSION_CODES.S){
            startActivity(new Intent(allmypdfMainIntroActivity.this, MainMyPDFActivity.class));
            finish();
        }

        title_tv_intro=findViewById(R.id.allmypdf_title_tv_intro);
        tv_next_intro=findViewById(R.id.allmypdf_tv_next_intro);
        iv_intro=findViewById(R.id.allmypdf_iv_intro);
        iv_step_intro=findViewById(R.id.allmypdf_stepnextintro);
        requestNotificationAlarm();


        tv_next_intro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;

                // Example: the first tap sets clickCount to 1 and shows page two; the second tap
                // shows page three; the third tap opens the main screen.
                switch (clickCount) {
                    case 1:
                        // First click: Update details
                        title_tv_intro.setText("Easily merge and split files");
                        iv_intro.setImageDrawable(getResources().getDrawable(R.drawable.img_intro2));
                        iv_step_intro.setImageDrawable(getResources().getDrawable(R.drawable.linestep2));
                        break;
                    case 2:
                        // Second click: Update details again
                        title_tv_intro.setText("Easy to edit");
                        iv_intro.setImageDrawable(getResources().getDrawable(R.drawable.img_intro3));
                        iv_step_intro.setImageDrawable(getResources().getDrawable(R.drawable.linestep3));
                        break;
                    case 3:
                        // Third click: Navigate to another activity
                        Intent intent = new Intent(allmypdfMainIntroActivity.this, MainMyPDFActivity.class);
                        startActivity(intent);
                        finish();
                        // Reset the click count
                        clickCount = 0;
                        break;
                }
            }
        });

    }

    private void requestNotificationAlarm(){
        // canScheduleExactAlarms exists only from API 31, so this guard has to come before the
        // call.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
              requestExactAlarmPermission();
        }
    }

    private void requestExactAlarmPermission() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // If exact alarms are not allowed, nothing is requested here and the notification stays
        // unscheduled.
        if (alarmManager.canScheduleExactAlarms()) {
            // Exact alarms are already allowed
            ScheduleNotification.scheduleNotification(allmypdfMainIntroActivity.this);
        }
    }
}
