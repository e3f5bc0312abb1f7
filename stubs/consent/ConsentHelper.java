package consent;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the UMP consent SDK and the ad-SDK start. This build asks for no consent form (no consent SDK), so ads may be
 * requested once the SDK has started.
 */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static void init(Context context) {
        if (!MobileAds.isInitialized()) MobileAds.initialize(context.getApplicationContext());
    }

    public static boolean canRequestAds(Context context) {
        return MobileAds.isInitialized();
    }
}
