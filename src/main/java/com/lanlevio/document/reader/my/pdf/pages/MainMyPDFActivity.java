package com.lanlevio.document.reader.my.pdf.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

public final class MainMyPDFActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switch to night mode setting 1 and let every live delegate re-apply it
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // This activity only forwards to the splash screen and finishes, so it never stays in the
        // back stack.
        this.startActivity(new Intent(this, SplashScreenMyPDF.class));
        finish();
    }
}
