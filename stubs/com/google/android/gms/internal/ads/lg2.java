// Stand-in for the Google Mobile Ads SDK (GMS-internal name lg2): a native ad unit. The app's ad
// layer loads it through com.google.android.gms.ads.AdLoader.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class lg2 {
    public final Context context;
    public final String unitId;

    public lg2(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }
}
