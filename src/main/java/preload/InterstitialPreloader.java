package preload;

import android.content.Context;

import ads.ExitPreviewAds;
import ads.ThirdPartySplashAds;

/**
 * Starts loading the full-screen ads of a document opened from another app: the third-party splash
 * and the exit ad. A placement already loading or ready is left as it is.
 */
public final class InterstitialPreloader {
    private static final InterstitialPreloader INSTANCE = new InterstitialPreloader();

    private InterstitialPreloader() {
    }

    public static InterstitialPreloader getInstance(Context context) {
        ThirdPartySplashAds.factory.getInstance(context).load(context);
        ExitPreviewAds.factory.getInstance(context).load(context);
        return INSTANCE;
    }
}
