// Stand-in for the Google Mobile Ads SDK: the activity that hosts a full-screen ad. The stand-in
// never fills, so it is never started; the app only tests for it with instanceof.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
