/*
 * Manages the file-list interstitial and coordinates it with the splash and main interstitials.
 * For checking, loading and showing, the three are tried in a fixed priority: splash, then this
 * ad, then main. showIfAvailable therefore shows at most one ad per call. isAdAllowed first
 * applies a time gate on AdTimeConfig.lastSplashTime, cached from preferences, and advances the
 * shared TimeUtils clock. registerAll and unregisterAll pass a listener on to whichever sibling
 * singletons already exist.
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

public final class FileListInterstitialAd extends BaseInterstitialAd {
    public static volatile FileListInterstitialAd instance;
    public static final Companion companion = new Companion();
    public static final Companion Companion = companion;

    public static FileListInterstitialAd getInstance(Context context) {
        return companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking. This class never nulls instance, so once created the same object
         * is always returned.
         */
        public FileListInterstitialAd getInstance(Context context) {
            FileListInterstitialAd fileListInterstitialAd = instance;
            if (fileListInterstitialAd == null) {
                synchronized (this) {
                    fileListInterstitialAd = instance;
                    if (fileListInterstitialAd == null) {
                        fileListInterstitialAd = new FileListInterstitialAd(context);
                        instance = fileListInterstitialAd;
                    }
                }
            }
            return fileListInterstitialAd;
        }
    }

    public FileListInterstitialAd(Context context) {
        super(context);

        enabled = AdSettings.instance.get().isFileListInterstitialEnabled();
    }

    @Override
    public String getName() {
        return "\u70b9\u51fb\u6585";
    }

    /**
     * The order is the remote variant, or null when RemoteConfig.config is unset. The list starts
     * with a PlaceholderSource(false) ahead of three AdSource units under the "I_FileList" tag.
     */
    @Override
    public ArrayList<AdItem> getAdUnits(Context context) {
        String url;
        RemoteConfig config = RemoteConfig.config;
        if (config != null) {
            url = config.getVariant();
        } else {
            url = null;
        }

        PlacementTag s = new PlacementTag("I_FileList");
        ArrayList<AdItem> arrayList = AdListBuilder.buildItems(
                context,
                url,
                s,
                new PlaceholderSource(false),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000004"),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000005"),
                new AdSource(context, "ca-app-pub-0000000000000000/0000000006")
        );
        return arrayList;
    }

    /**
     * Only sibling instances that exist at call time get the listener. One created later does not
     * receive it unless registered again.
     */
    public final void registerAll(AdListener handler) {
        super.register(handler);
        BaseInterstitialAd splashAds = SplashAds.instance;
        if (splashAds != null) splashAds.register(handler);
        MainInterstitialAd mainAd = MainInterstitialAd.instance;
        if (mainAd != null) mainAd.register(handler);
    }

    public final void unregisterAll(AdListener handler) {
        super.unregister(handler);
        BaseInterstitialAd splashAds = SplashAds.instance;
        if (splashAds != null) splashAds.unregister(handler);
        MainInterstitialAd mainAd = MainInterstitialAd.instance;
        if (mainAd != null) mainAd.unregister(handler);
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
     * Returns true when any of the three may show: splash, this ad or main, checked in that order
     * and stopping at the first true.
     */
    public final boolean isShowing(Activity activity) {
        if (!SplashAds.companion.getInstance(activity).isAllowedToShow(activity)) {
            if (!super.isAllowedToShow(activity)) {
                return MainInterstitialAd.companion.getInstance(activity).isAllowedToShow(activity);
            }
        }
        return true;
    }

    /**
     * Refused within AdTimeConfig.splashInterval of the last load time in either direction, because
     * the difference is taken with abs. Otherwise true if the splash ad, this ad or the main
     * interstitial may show.
     */
    public final boolean isAdAllowed(Activity activity) {
        // Advances the shared clock that AppOpenAdManager also reads and writes.
        long now = System.currentTimeMillis();
        long last = TimeUtils.lastTimestamp;
        if (now <= last) {
            now = last + 1;
        }
        TimeUtils.lastTimestamp = now;

        // lastSplashTime is loaded from "ad_pl_lsft" once, then served from the static cache. With
        // no saved value it is 0, so the gate passes whenever the current wall-clock time exceeds
        // splashInterval.
        if (AdTimeConfig.lastSplashTime == null) {
            AdTimeConfig.lastSplashTime = PrefsHelper.getInstance(activity).getLong("ad_pl_lsft", 0L);
        }
        Long lastLoadTime = AdTimeConfig.lastSplashTime;

        // Example: splashInterval 30000, lastSplashTime 100000 and now 120000 gives 20000 < 30000,
        // so it returns false. A lastSplashTime 20000 ahead of now is refused the same way.
        if (Math.abs(now - lastLoadTime.longValue()) < AdTimeConfig.splashInterval) {
            return false;
        }
        if (SplashAds.companion.getInstance(activity).isAllowedToShow(activity)) return true;
        if (!super.isAllowedToShow(activity)) {

            if (MainInterstitialAd.companion.getInstance(activity).isAllowedToShow(activity)) return true;
            return false;
        }
        return true;
    }

    /**
     * Loads this ad only when it is enabled and neither splash nor main is allowed to show or
     * already loading. Each call starts at most one new load.
     */
    public final void loadIfAllowed(Activity activity) {
        if (!enabled) return;
        if (!SplashAds.companion.getInstance(activity).isAllowedToShow(activity) && !SplashAds.companion.getInstance(activity).adFlow.isLoading) {
            if (!MainInterstitialAd.companion.getInstance(activity).isAllowedToShow(activity) && !MainInterstitialAd.companion.getInstance(activity).adFlow.isLoading) {
                load(activity);
            }
        }
    }

    /**
     * Shows at most one ad, in the priority splash, this, main. If none is allowed, nothing
     * happens.
     */
    public final void showIfAvailable(Activity activity) {
        if (SplashAds.companion.getInstance(activity).isAllowedToShow(activity)) {
            SplashAds.companion.getInstance(activity).show(activity);
        } else if (super.isAllowedToShow(activity)) {
            super.show(activity);
        } else {
            if (MainInterstitialAd.companion.getInstance(activity).isAllowedToShow(activity)) {
                MainInterstitialAd.companion.getInstance(activity).show(activity);
            }
        }
    }
}
