package com.lanlevio.document.reader.my.pdf.ads;

import android.app.Activity;

/** A plain screen of the app, for the ad tests. */
public class AdScreen extends Activity {
}
