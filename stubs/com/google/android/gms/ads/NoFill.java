// Stand-in for the Google Mobile Ads SDK: delivers "no fill" on the main thread, after the call
// that asked, as the SDK does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void post(Runnable report) {
        HANDLER.post(report);
    }
}
