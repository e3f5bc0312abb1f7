/*
 * Gives each ad test a known starting point and a way to watch callbacks. reset clears the static
 * instances of eleven ad classes, zeroes the last splash time, lowers the full-screen showing flag
 * and turns pro off, so later getInstance calls build new objects. idle drains the Robolectric
 * main looper so that queued load results reach listeners. Heard turns listener callbacks into
 * strings a test can compare with a list.
 */
package com.lanlevio.document.reader.my.pdf.ads;

import static org.robolectric.Shadows.shadowOf;

import adcallback.AdListener;
import adconfig.AdTimeConfig;
import ads.AppOpenAdManager;
import ads.ExitPreviewAds;
import ads.FileListBannerAd;
import ads.FileListInterstitialAd;
import ads.FileListNativeBannerAd;
import ads.HomeGridAds;
import ads.HomeNativeBannerAd;
import ads.MainBannerAd;
import ads.MainInterstitialAd;
import ads.SplashAds;
import ads.ThirdPartySplashAds;
import android.os.Looper;
import billing.PurchaseManager;
import fullscreen.FullScreenFlow;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;

/** Fresh ad singletons for each test, and a listener that records what it hears. */
final class AdTestSupport {
    private AdTestSupport() {
    }

    /**
     * Called from each test's setUp: the ad objects and flags are statics, so a ready flag,
     * listener or timestamp left by one test would otherwise carry into the next.
     */
    static void reset() {
        AppOpenAdManager.instance = null;
        SplashAds.instance = null;
        ThirdPartySplashAds.instance = null;
        ExitPreviewAds.instance = null;
        FileListInterstitialAd.instance = null;
        MainInterstitialAd.instance = null;
        FileListBannerAd.instance = null;
        MainBannerAd.instance = null;
        FileListNativeBannerAd.instance = null;
        HomeNativeBannerAd.instance = null;
        HomeGridAds.instance = null;
        AdTimeConfig.lastSplashTime = 0L;
        FullScreenFlow.showing = false;
        PurchaseManager.companion.getState(RuntimeEnvironment.getApplication()).setPro(false);
    }

    /**
     * Runs the tasks queued on the main looper so far; tests call it after starting a load so the
     * failure is delivered before they assert.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Overrides four callbacks. Show and close keep their boolean, so "show false" (nothing put
     * up) can be told from a real show. Banner errors and banner shows are logged without their
     * argument.
     */
    static final class Heard extends AdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onShow(boolean isShow) {
            events.add("show " + isShow);
        }

        @Override
        public void onClosed(boolean isShow) {
            events.add("closed " + isShow);
        }

        @Override
        public void onBannerError(String msg) {
            events.add("error");
        }

        @Override
        public void onBannerShown(boolean isNative) {
            events.add("banner");
        }
    }
}
