// Stand-in for the Google Mobile Ads SDK (GMS-internal name ip0): a banner ad unit. The app's ad
// layer loads it through com.google.android.gms.ads.AdView.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ip0 {
    public final Context context;
    public final String unitId;

    public ip0(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }
}
