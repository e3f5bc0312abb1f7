/*
 * Manages the main interstitial and coordinates it with the splash and file-list interstitials,
 * mirroring FileListInterstitialAd with the two roles swapped. The priority is splash, then this
 * ad, then the file-list ad, and showIfAvailable shows at most one ad per call. isAdAllowed shares
 * the time gate on AdTimeConfig.lastSplashTime and advances the shared TimeUtils clock. Listeners
 * are passed on only to sibling singletons that already exist.
 */
package ads;

import fullscreen.BaseInterstitialAd;

import adconfig.AdTimeConfig;

import time.TimeUtils;

import adcallback.AdListener;

import android.app.Activity;
import android.content.Context;

import source.PlacementTag;

import source.AdSource;
import source.PlaceholderSource;

import app.adlist.AdListBuilder;

import remote.RemoteConfig;

import settings.AdSettings;

import settings.PrefsHelper;

import java.util.ArrayList;

import model.AdItem;

public final class MainInterstitialAd extends BaseInterstitialAd {
    public static volatile MainInterstitialAd instance;
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    public static MainInterstitialAd getInstance(Context context) {
        return companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking. This class never clears instance, so the first object is always
         * returned.
         */
        public MainInterstitialAd getInstance(Context context) {
            MainInterstitialAd mainInterstitialAd = instance;
            if (mainInterstitialAd == null) {
                synchronized (this) {
                    mainInterstitialAd = instance;
                    if (mainInterstitialAd == null) {
                        mainInterstitialAd = new MainInterstitialAd(context);
                        instance = mainInterstitialAd;
                    }
                }
            }
            return mainInterstitialAd;
        }
    }

    public MainInterstitialAd(Context context) {
        super(context);

        enabled = AdSettings.instance.get().isMainInterstitialEnabled();
    }

    @Override
    public String getName() {
        return "点击非";
    }

    /**
     * The order is the remote variant, or null when config is unset. A PlaceholderSource(false)
     * leads three AdSource units under the "I_Main" tag.
     */
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String str;
        RemoteConfig config = RemoteConfig.config;
        if (config != null) {
            str = config.getVariant();
        } else {
            str = null;
        }

        PlacementTag s = new PlacementTag("I_Main");

        ArrayList<AdItem> arrayList = AdListBuilder.buildItems(
                context,
                str,
                s,
                new PlaceholderSource(false),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000007"),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000008"),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000009")
        );
        return arrayList;
    }

    /**
     * Same fan-out as FileListInterstitialAd.registerAll, with the file-list ad in place of this
     * one. Siblings created later are not covered.
     */
    public final void registerAll(AdListener handler) {
        super.register(handler);
        BaseInterstitialAd splashAds = SplashAds.instance;
        if (splashAds != null) {
            splashAds.register(handler);
        }
        FileListInterstitialAd fileListAd = FileListInterstitialAd.instance;
        if (fileListAd != null) fileListAd.register(handler);
    }

    public final void unregisterAll(AdListener handler) {
        super.unregister(handler);
        BaseInterstitialAd splashAds = SplashAds.instance;
        if (splashAds != null) splashAds.unregister(handler);
        FileListInterstitialAd fileListAd = FileListInterstitialAd.instance;
        if (fileListAd != null) fileListAd.unregister(handler);
    }

    @Override
    public void register(AdListener handler) {
        super.register(handler);
    }

    @Override
    public void unregister(AdListener handler) {
        super.unregister(handler);
    }

    @Override
    public boolean isReady(Context context) {
        return super.isReady(context);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    /**
     * Uses the same splashInterval gate and "ad_pl_lsft" cache as the file-list interstitial, since
     * both read and write AdTimeConfig.lastSplashTime.
     */
    public final boolean isAdAllowed(Activity activity) {
        // Advances the shared TimeUtils clock before the gate, as
        // FileListInterstitialAd.isAdAllowed does.
        long now = System.currentTimeMillis();
        long last = TimeUtils.lastTimestamp;
        if (now <= last) {
            now = last + 1;
        }
        TimeUtils.lastTimestamp = now;

        // Shares the static cache with FileListInterstitialAd, so whichever class runs first loads
        // "ad_pl_lsft", defaulting to 0.
        if (AdTimeConfig.lastSplashTime == null) {
            AdTimeConfig.lastSplashTime = PrefsHelper.getInstance(activity).getLong("ad_pl_lsft", 0L);
        }
        Long lastLoadTime = AdTimeConfig.lastSplashTime;

        // Refused within splashInterval of lastSplashTime on either side, because the difference
        // is taken with abs.
        if (Math.abs(now - lastLoadTime.longValue()) < AdTimeConfig.splashInterval) {
            return false;
        }
        if (SplashAds.companion.getInstance(activity).isAllowedToShow(activity)) return true;
        if (!super.isAllowedToShow(activity)) {

            // Reached only when splash and this ad are refused. isShowing's splash and main checks
            // repeat those refusals, so the result comes down to the file-list ad's own
            // isAllowedToShow, unless state changed between the calls.
            if (!FileListInterstitialAd.companion.getInstance(activity).isShowing(activity)) return false;
        }
        return true;
    }

    /**
     * Priority is splash, this ad, then the file-list ad. As in isAdAllowed, the final isShowing
     * test comes down to the file-list ad's own check, because the other two were just refused.
     */
    public final void showIfAvailable(Activity activity) {

        if (SplashAds.companion.getInstance(activity).isAllowedToShow(activity)) {
            SplashAds.companion.getInstance(activity).show(activity);
        } else if (super.isAllowedToShow(activity)) {
            super.show(activity);
        } else {
            if (FileListInterstitialAd.companion.getInstance(activity).isShowing(activity)) {
                FileListInterstitialAd.companion.getInstance(activity).show(activity);
            }
        }
    }

}
