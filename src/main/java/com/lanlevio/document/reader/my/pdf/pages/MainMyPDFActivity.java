package com.lanlevio.document.reader.my.pdf.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import compat.CompatDelegate;

import java.lang.ref.WeakReference;

public final class MainMyPDFActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switch to night mode setting 1 and let every live delegate re-apply it
        if (CompatDelegate.defaultNightMode != 1) {
            // Only runs when the mode actually changes. Live delegates are walked under the lock
            // because that list is shared.
            CompatDelegate.defaultNightMode = 1;
            synchronized (CompatDelegate.delegatesLock) {
                for (WeakReference<CompatDelegate> reference : CompatDelegate.activeDelegates) {
                    CompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.applyDayNight();
                    }
                }
            }
        }
        // This activity only forwards to the splash screen and finishes, so it never stays in the
        // back stack.
        this.startActivity(new Intent(this, SplashScreenMyPDF.class));
        finish();
    }
}
