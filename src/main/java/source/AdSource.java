package source;

import android.content.Context;

/**
 * An interstitial ad unit (loaded through InterstitialAd.load).
 */
public final class AdSource {
    public final Context context;
    public final String unitId;

    public AdSource(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }
}
