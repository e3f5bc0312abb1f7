package com.lanlevio.document.reader.my.pdf.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanlevio.document.reader.my.pdf.R;

/**
 * Splash screen that opens PermissionRequestActivity after SPLASH_DURATION (999 ms).
 */
public class WelcomeActivity extends Activity {
    // Splash delay in milliseconds
    private static final int SPLASH_DURATION = 999;
    private boolean isManuallySkipped = false; // To check if the splash was skipped manually
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content view to your splash screen layout
        setContentView(R.layout.activity_welcome);

        // Use a Handler to delay the start of PermissionRequestActivity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once the delay has passed; navigation is skipped when
                // the splash was marked as skipped.
                if (!isManuallySkipped) {
                    // Start the permission request activity
                    navigateToPermissionRequestActivity();
                }
            }
        }, SPLASH_DURATION);
    }

    @Override
    protected void onDestroy() {
        // Left before the delay ran out (Back): the pending callback opens nothing.
        isManuallySkipped = true;
        super.onDestroy();
    }

    private void navigateToPermissionRequestActivity() {
        // Navigate to PermissionRequestActivity
        Intent i = new Intent(WelcomeActivity.this, PermissionRequestActivity.class);
        startActivity(i);
        // Finishing means Back from the permission screen does not return to the splash.
        finish(); // Close the current activity
    }
}
