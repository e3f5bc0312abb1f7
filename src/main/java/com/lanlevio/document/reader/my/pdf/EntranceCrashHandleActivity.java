/*
 * Trampoline screen that builds a mail draft from its intent extras: the recipient comes from one
 * extra and the subject from another. The body holds the app version, Android release, API level
 * and device, and the screen finishes right after handing the draft on.
 */
package com.lanlevio.document.reader.my.pdf;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opens the mail composer to the address in "es_e" with the subject in "es_es"; the body carries
 * the app version and the device, then the screen closes.
 */
public class EntranceCrashHandleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String version = "";
        // If the package lookup fails, the version stays empty and the body still starts with the
        // app name.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        String details = getString(R.string.app_name) + " " + version + "\nAndroid " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\n" + Build.MANUFACTURER + " " + Build.MODEL + "\n\n";
        // ACTION_SENDTO with a bare mailto: URI targets mail apps; the recipient goes in
        // EXTRA_EMAIL rather than in the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getIntent().getStringExtra("es_e")});
        intent.putExtra(Intent.EXTRA_SUBJECT, getIntent().getStringExtra("es_es"));
        intent.putExtra(Intent.EXTRA_TEXT, details);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.fb_no_app, Toast.LENGTH_SHORT).show();
        }
        // finish runs whether or not a mail app was found, so this screen closes in both cases.
        finish();
    }
}
